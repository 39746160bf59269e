/*
 * Binder interface for a callback object, identified by DESCRIPTOR, which is the literal with
 * every '$' turned into '.'. Stub.asInterface converts an IBinder: it returns the same-process
 * object attached under that descriptor, or else wraps the binder in a Proxy whose only behavior
 * is returning it from asBinder.
 */
package app.zallevio;

import android.os.IInterface;

public interface ZalleVioCallback extends IInterface {
    String DESCRIPTOR =
            "androidx$core$app$unusedapprestrictions$IZalleVioRestrictionsBackportCallback"
                    .replace('$', '.');
    abstract class Stub extends android.os.Binder implements ZalleVioCallback {

        /**
         * Cast an IBinder object into an ZalleVioCallback interface,
         * generating a proxy if needed.
         */
        public static ZalleVioCallback asInterface(android.os.IBinder obj) {
            // A null binder yields a null callback.
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ZalleVioCallback))) {
                return (ZalleVioCallback) iin;
            }
            return new ZalleVioCallback.Stub.Proxy(obj);
        }

        private static class Proxy implements ZalleVioCallback {
            private android.os.IBinder binder;
            Proxy(android.os.IBinder binder) {
                this.binder = binder;
            }

            @Override
            public android.os.IBinder asBinder() {
                return binder;
            }

        }
    }
}
