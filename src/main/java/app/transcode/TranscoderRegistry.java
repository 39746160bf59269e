/*
 * Keeps transcoder entries in registration order, with every method synchronized on the registry.
 * A lookup first checks whether the target type is assignable from the source type, and only then
 * scans the entries.
 */
package app.transcode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TranscoderRegistry {
    /**
     * Entries are only ever appended, never removed or replaced.
     */
    private final List entries = new ArrayList();

    public synchronized ResourceTranscoder getTranscoder(Class fromClass, Class toClass) {
        // Example: BitmapDrawable to Drawable needs no conversion and gets the identity
        // transcoder.
        if (toClass.isAssignableFrom(fromClass)) {
            return IdentityTranscoder.getInstance();
        } else {
            Iterator iterator = this.entries.iterator();

            Entry entry;
            // The first matching entry wins, so a later registration for the same pair is never
            // reached. With no match, an IllegalArgumentException is thrown.
            do {
                if (!iterator.hasNext()) {
                    throw new IllegalArgumentException("No transcoder registered to transcode from " + fromClass + " to " + toClass);
                }

                entry = (Entry) iterator.next();
            } while (!entry.matches(fromClass, toClass));

            return entry.transcoder;
        }
    }

    public synchronized List getTranscodeTypes(Class fromClass, Class toClass) {
        List transcodeClasses = new ArrayList();
        if (toClass.isAssignableFrom(fromClass)) {
            transcodeClasses.add(toClass);
            return transcodeClasses;
        } else {
            Iterator iterator = this.entries.iterator();

            while (iterator.hasNext()) {
                Entry entry = (Entry) iterator.next();
                if (entry.matches(fromClass, toClass)) {
                    // This adds the requested toClass, not the entry's own class, once per
                    // matching entry. Two matches give [toClass, toClass], and no match gives an
                    // empty list rather than an exception.
                    transcodeClasses.add(toClass);
                }
            }

            return transcodeClasses;
        }
    }

    public synchronized void register(Class fromClass, Class toClass, ResourceTranscoder transcoder) {
        this.entries.add(new Entry(fromClass, toClass, transcoder));
    }

    private static final class Entry {
        private final Class fromClass;
        private final Class toClass;
        final ResourceTranscoder transcoder;

        Entry(Class fromClass, Class toClass, ResourceTranscoder transcoder) {
            this.fromClass = fromClass;
            this.toClass = toClass;
            this.transcoder = transcoder;
        }

        public boolean matches(Class fromClass, Class toClass) {
            // Example: an entry registered as Drawable to byte[] matches a request from
            // BitmapDrawable to byte[]. An entry from Bitmap to BitmapDrawable matches a request
            // for Drawable.
            return this.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(this.toClass);
        }
    }
}
