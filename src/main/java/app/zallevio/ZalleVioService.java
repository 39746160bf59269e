/*
 * Binder service interface with a single call, registerCallback, which takes a ZalleVioCallback.
 * Stub is the receiving side that implementations subclass. Its constructor attaches it under
 * DESCRIPTOR so same-process lookups get the object itself, and onTransact decodes incoming calls.
 */
package app.zallevio;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ZalleVioService extends IInterface {
        String DESCRIPTOR =
                "androidx$core$app$unusedapprestrictions$IZalleVioRestrictionsBackportService"
                        .replace('$', '.');

    void registerCallback(ZalleVioCallback zalleVioCallback);

    abstract class Stub extends Binder implements ZalleVioService {

            /**
             * Construct the stub at attach it to the interface.
             */
            public Stub() {
                this.attachInterface(this, ZalleVioService.DESCRIPTOR);
            }

            @Override
            public IBinder asBinder() {
                return this;
            }

            @Override
            public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                java.lang.String descriptor = DESCRIPTOR;
                // Only user-defined codes must carry the interface token; enforceInterface throws
                // SecurityException when it doesn't match DESCRIPTOR.
                if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION
                        && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
                    data.enforceInterface(descriptor);
                }
                switch (code) {
                    // Framework query for the interface name, answered with the descriptor.
                    case INTERFACE_TRANSACTION:
                    {
                        reply.writeString(descriptor);
                        return true;
                    }
                    case TRANSACTION_registerInZalleVioRestrictionsStatusCallback:
                    {
                        ZalleVioCallback callback;
                        // The binder read from the parcel becomes a local object or a Proxy; a
                        // null binder becomes a null callback.
                        callback = ZalleVioCallback.Stub.asInterface(data.readStrongBinder());
                        this.registerCallback(callback);
                        // Nothing is written to reply, so the caller reads no result.
                        return true;
                    }
                }
                // Any other code goes to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            }

            /**
             * The Binder framework transaction code for
             * method registerCallback.
             */
            static final int TRANSACTION_registerInZalleVioRestrictionsStatusCallback
                    = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    }
}
