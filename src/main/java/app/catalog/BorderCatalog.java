/*
 * Builds the list of frame borders served by position through ResourceDataSource. Each border is a
 * BorderRes made from asset images for its four sides and four corners, plus four padding values.
 * The constructor fills the list once: first an entry with only an icon, then one entry per row of
 * PADDINGS, numbered from 1 with a two-digit folder name. createBorder maps one set of paths and
 * paddings onto a BorderRes, and getRes and getCount just read the list.
 */
package app.catalog;

import android.content.Context;

import com.miribex.libsquare.manager.res.border.EResType;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

import border.BorderRes;
import resource.ResourceDataSource;

public class BorderCatalog implements ResourceDataSource {
    /**
     * Row n-1 holds the paddings for border n, in the order left, top, right, bottom as passed to
     * createBorder. For example, border08 gets row 7, {80, 70, 80, 70}: 80 on the left and right,
     * 70 on the top and bottom. The number of rows also sets how many numbered borders the
     * constructor builds.
     */
    public final static int[][] PADDINGS = {
            {20, 30, 20, 30},
            {14, 14, 14, 14},
            {8, 8, 8, 8},
            {10, 4, 10, 4},
            {4, 4, 4, 4},
            {15, 15, 15, 15},
            {40, 40, 40, 40},
            {80, 70, 80, 70},
            {28, 28, 28, 28},
            {30, 30, 30, 30}
    };
    List items = new ArrayList();

    public BorderCatalog(Context c) {

        // First entry, b00, has an icon but empty paths for all eight pieces and zero padding on
        // every side.
        BorderRes border = createBorder(
                c,
                "b00",
                "border/border00/icon.png",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                0, 0, 0, 0
        );
        items.add(border);

        // Borders 1 to 3 are written out with the same path pattern and padding lookup that the
        // loop below uses.
        String i = "0" + String.valueOf(1);
        border = createBorder(
                c,
                "b" + i,
                "border/border" + i + "/icon.png",
                "border/border" + i + "/l.png",
                "border/border" + i + "/r.png",
                "border/border" + i + "/t.png",
                "border/border" + i + "/b.png",
                "border/border" + i + "/l-t.png",
                "border/border" + i + "/r-t.png",
                "border/border" + i + "/l-b.png",
                "border/border" + i + "/r-b.png",
                PADDINGS[1 - 1][0],
                PADDINGS[1 - 1][1],
                PADDINGS[1 - 1][2],
                PADDINGS[1 - 1][3]
        );
        items.add(border);

        i = "0" + String.valueOf(2);
        border = createBorder(
                c,
                "b" + i,
                "border/border" + i + "/icon.png",
                "border/border" + i + "/l.png",
                "border/border" + i + "/r.png",
                "border/border" + i + "/t.png",
                "border/border" + i + "/b.png",
                "border/border" + i + "/l-t.png",
                "border/border" + i + "/r-t.png",
                "border/border" + i + "/l-b.png",
                "border/border" + i + "/r-b.png",
                PADDINGS[2 - 1][0],
                PADDINGS[2 - 1][1],
                PADDINGS[2 - 1][2],
                PADDINGS[2 - 1][3]
        );
        items.add(border);

        i = "0" + String.valueOf(3);
        border = createBorder(
                c,
                "b" + i,
                "border/border" + i + "/icon.png",
                "border/border" + i + "/l.png",
                "border/border" + i + "/r.png",
                "border/border" + i + "/t.png",
                "border/border" + i + "/b.png",
                "border/border" + i + "/l-t.png",
                "border/border" + i + "/r-t.png",
                "border/border" + i + "/l-b.png",
                "border/border" + i + "/r-b.png",
                PADDINGS[3 - 1][0],
                PADDINGS[3 - 1][1],
                PADDINGS[3 - 1][2],
                PADDINGS[3 - 1][3]
        );
        items.add(border);

        // Runs from 4 up to PADDINGS.length inclusive, so with 10 rows it adds b04 through b10 and
        // the list ends with 11 entries. Adding a row adds one more border, whose asset folder
        // must follow the same naming.
        for (int n = 4; n <= PADDINGS.length; n++) {
            // Pads single digits with a leading zero: n = 9 gives 09 and n = 10 gives 10, matching
            // the folder names border09 and border10.
            i = (n < 10 ? "0" : "") + String.valueOf(n);
            border = createBorder(
                    c,
                    "b" + i,
                    "border/border" + i + "/icon.png",
                    "border/border" + i + "/l.png",
                    "border/border" + i + "/r.png",
                    "border/border" + i + "/t.png",
                    "border/border" + i + "/b.png",
                    "border/border" + i + "/l-t.png",
                    "border/border" + i + "/r-t.png",
                    "border/border" + i + "/l-b.png",
                    "border/border" + i + "/r-b.png",
                    PADDINGS[n - 1][0],
                    PADDINGS[n - 1][1],
                    PADDINGS[n - 1][2],
                    PADDINGS[n - 1][3]

            );
            items.add(border);
        }
    }

    @Override
    public WBRes getRes(int position) {
        // Position follows build order, so 0 is b00 and n is border n. A position outside
        // 0..getCount()-1 makes ArrayList.get throw IndexOutOfBoundsException.
        return (WBRes) items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Copies the nine paths and four paddings onto a new BorderRes marked as asset-based for both
     * icon and image. The parameter list puts rightTop before leftBottom, so callers must keep
     * that order even though the setters run in a different one.
     */
    private BorderRes createBorder(Context c, String pinId, String icon,
                                      String left, String right, String top, String bottom, String leftTop,
                                      String rightTop, String leftBottom, String rightBottom, int left_padding,
                                      int top_padding, int right_padding, int bottom_padding) {
        BorderRes border = new BorderRes(c);
        border.setResType(EResType.ASSET);
        border.setName(pinId);
        border.setIconFileName(icon);
        border.setIconType(WBRes.LocationType.ASSERT);
        border.setImageType(WBRes.LocationType.ASSERT);
        border.setLeftPath(left);
        border.setRightPath(right);
        border.setTopPath(top);
        border.setBottomPath(bottom);
        border.setLeftTopPath(leftTop);
        border.setLeftBottomPath(leftBottom);
        border.setRightTopPath(rightTop);
        border.setRightBottomPath(rightBottom);
        border.setLeftPadding(left_padding);
        border.setTopPadding(top_padding);
        border.setRightPadding(right_padding);
        border.setBottomPadding(bottom_padding);
        return border;
    }
}
