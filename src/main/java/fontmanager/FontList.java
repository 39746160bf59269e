package fontmanager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.WBRes;
import resources.FontItem;

/**
 * The bundled fonts, in typeface-list order: the system default and the font files in assets.
 * The list is filled on construction, so a caller that never calls init still gets the fonts.
 */
public class FontList {
    // name, asset path (null: the system default typeface)
    private static final String[][] BUNDLED = {
            {"Default", null},
            {"DejaVuSansMono-Bold", "fonts/DejaVuSansMono-Bold.ttf"}
    };

    /**
     * Each item's order equals its index here, which is its place in the typeface list.
     */
    protected final List<FontItem> fonts = new ArrayList<>();

    /**
     * Leaves the list empty. Subclasses must call init before the fonts are read.
     */
    protected FontList() {
    }

    public FontList(Context context) {
        init(context);
    }

    public void init(Context context) {
        // Cleared first so calling init again does not duplicate fonts.
        fonts.clear();
        for (String[] entry : BUNDLED) {
            FontItem item = new FontItem();
            item.setContext(context);
            item.setName(entry[0]);
            item.setFilePath(entry[1]);
            item.setLocationType(WBRes.LocationType.ASSERT);
            // Order is the list position: 0 for Default, 1 for the next entry.
            item.setOrder(fonts.size());
            fonts.add(item);
        }
    }

    public List<FontItem> getFontList() {
        return fonts;
    }

    public int getCount() {
        return fonts.size();
    }

    // null past either end, which the font adapters check for
    public FontItem getFont(int index) {
        if (index < 0 || index >= fonts.size()) {
            return null;
        }
        return fonts.get(index);
    }
}
