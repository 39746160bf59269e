package typeface;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide typeface list. The application fills it at start from the bundled fonts; the text
 * sticker editor takes its first entry for a new text.
 */
public class TypefaceRegistry {
    private static List<Typeface> typefaces = new ArrayList<>();

    public static List<Typeface> getTypefaces() {
        return typefaces;
    }

    public static void setTypefaces(List<Typeface> list) {
        // The given list is stored as is. Later changes to it show up here, and a null list is
        // kept.
        typefaces = list;
    }
}
