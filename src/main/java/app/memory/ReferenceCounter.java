/*
 * Keeps a process-wide count for each non-empty string id. acquire raises the count, and release
 * lowers it, dropping the entry once it reaches zero. Empty or null ids are ignored, and any
 * Throwable is printed and swallowed.
 */
package app.memory;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class ReferenceCounter {

    private static Map counts = new HashMap();

    public static void acquire(String id){
        try {
            if(!TextUtils.isEmpty(id)) {
                Integer count = (Integer) counts.get(id);
                if (count == null) {
                    count = 0;
                }
                // The first acquire for an id stores 1.
                counts.put(id, ++count);
            }
        } catch (Throwable e){
            e.printStackTrace();
        }
    }

    public static void release(String id){
        try {
            if(!TextUtils.isEmpty(id)) {
                Integer count = (Integer) counts.get(id);
                // Releasing an id that has no entry does nothing, so counts never go below one.
                if (count != null) {
                    count--;
                    if (count > 0) {
                        counts.put(id, count);
                    } else {
                        counts.remove(id);
                    }
                }
            }
        } catch (Throwable e){
            e.printStackTrace();
        }
    }

}
