package stickertag;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the texts of the stickers on screen: each added text is registered, each removed one
 * unregistered.
 */
public class TextStickerUtils {
    private static final Map<String, Integer> tags = new HashMap<>();

    public static synchronized void registerTag(String text) {
        Integer count = tags.get(text);
        // Duplicate texts raise the count instead of adding a new entry.
        tags.put(text, count == null ? 1 : count + 1);
    }

    public static synchronized void unregisterTag(String text) {
        Integer count = tags.get(text);
        if (count == null) {
            return;
        }
        // A count reaching zero removes the key; unknown texts are ignored above.
        if (count <= 1) {
            tags.remove(text);
        } else {
            tags.put(text, count - 1);
        }
    }
}
