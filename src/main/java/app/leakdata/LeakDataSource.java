/*
 * Builds four light-leak overlays once, in the constructor, and hands out the same list on every
 * call; the panel reads entries by position.
 */
package app.leakdata;

import android.content.Context;

import app.leak.LeakRes;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

/**
 * The light leaks of the leak panel: asset images leak/leak_N.png, each its own icon.
 */
public class LeakDataSource {
    private final List<WBRes> items = new ArrayList<>();

    public LeakDataSource(Context context) {
        // i runs from 1 to 4, giving names leak1 to leak4 and files leak/leak_1.png to
        // leak/leak_4.png.
        for (int i = 1; i <= 4; i++) {
            LeakRes res = new LeakRes();
            res.setContext(context);
            res.setName("leak" + i);
            res.setIconFileName("leak/leak_" + i + ".png");
            res.setIconType(WBRes.LocationType.ASSERT);
            res.setImageFileName("leak/leak_" + i + ".png");
            res.setImageType(WBRes.LocationType.ASSERT);
            items.add(res);
        }
    }

    public List<WBRes> getItems() {
        return items;
    }

    /**
     * Every entry is built as a LeakRes, so the cast holds; a position outside 0..3 throws
     * IndexOutOfBoundsException.
     */
    public LeakRes getItem(int position) {
        return (LeakRes) items.get(position);
    }
}
