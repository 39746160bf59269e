/*
 * Builds a fixed, in-memory list of background image entries from asset paths, chosen by an
 * integer group code, and serves them by position through ResourceDataSource. The constructor
 * stores the context and then calls loadCategory. loadCategory clears the list and appends one or
 * more hard-coded groups, building each entry with createImageRes. getCount and getRes only read
 * the list afterwards, so its contents are fixed once the object is built.
 */
package app.catalog;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

import resource.ResourceDataSource;

public class BackgroundCatalog implements ResourceDataSource {
    /**
     * Holds only WBImageRes objects, added by loadCategory; getRes casts each back to WBRes on the
     * way out. Package-private, so other classes in app.catalog can reach it directly.
     */
    List items = new ArrayList();

    /**
     * Handed to every entry by createImageRes, so it must be set before loadCategory runs.
     */
    private Context context;

    public BackgroundCatalog(Context c, int res) {
        // Assigned before loading because createImageRes reads this field for each entry it
        // builds; swapping the two lines would give every entry a null context.
        context = c;

        loadCategory(res);
    }

    private void loadCategory(int res) {
        // Clearing first means a repeat call replaces the list rather than adding to it.
        items.clear();
        // Each group test is a separate if, not else-if, so -1 matches all five groups and appends
        // them in file order: 7 + 7 + 6 + 14 + 9 = 43 items. A code that matches no group leaves
        // the list empty, so getCount returns 0 and getRes has no valid position.
        if (res == 0xff00 || res == -1) {

            {
                // Entries in this group give only an icon path and an empty image path. The other
                // groups pair an icon with a full image.
                items.add(createImageRes("none", WBImageRes.FitType.SCALE, "bg/total/none.png",""));
                items.add(createImageRes("color", WBImageRes.FitType.SCALE, "bg/total/color.png",""));
                items.add(createImageRes("grid", WBImageRes.FitType.SCALE, "bg/total/gridient.png",""));
                items.add(createImageRes("bg1", WBImageRes.FitType.SCALE, "bg/total/total_bg1.png",""));
                items.add(createImageRes("bg2", WBImageRes.FitType.SCALE, "bg/total/total_bg2.png",""));
                items.add(createImageRes("bg3", WBImageRes.FitType.SCALE, "bg/total/total_bg3.png",""));
                items.add(createImageRes("bg5", WBImageRes.FitType.SCALE, "bg/total/total_bg5.png",""));
            }
        }
        if (res == 0xff03 || res == -1) {
            {
                // From here on each entry pairs a small icon (_i.jpg) under bg/icon with the full
                // image under bg/image, and its name matches the file stem, e.g. 2_1 uses
                // 2_1_i.jpg and 2_1.jpg.
                items.add(createImageRes("2_1", WBImageRes.FitType.SCALE, "bg/icon/2/2_1_i.jpg","bg/image/2/2_1.jpg"));
                items.add(createImageRes("2_2", WBImageRes.FitType.SCALE, "bg/icon/2/2_2_i.jpg","bg/image/2/2_2.jpg"));
                items.add(createImageRes("2_3", WBImageRes.FitType.SCALE, "bg/icon/2/2_3_i.jpg","bg/image/2/2_3.jpg"));
                items.add(createImageRes("2_4", WBImageRes.FitType.SCALE, "bg/icon/2/2_4_i.jpg","bg/image/2/2_4.jpg"));
                items.add(createImageRes("2_5", WBImageRes.FitType.SCALE, "bg/icon/2/2_5_i.jpg","bg/image/2/2_5.jpg"));
                items.add(createImageRes("2_6", WBImageRes.FitType.SCALE, "bg/icon/2/2_6_i.jpg","bg/image/2/2_6.jpg"));
                items.add(createImageRes("2_8", WBImageRes.FitType.SCALE, "bg/icon/2/2_8_i.jpg","bg/image/2/2_8.jpg"));

            }
        }
        if (res == 0xff01 || res == -1) {
            {
                items.add(createImageRes("3_1", WBImageRes.FitType.SCALE, "bg/icon/3/3_1_i.jpg","bg/image/3/3_1.jpg"));
                items.add(createImageRes("3_2", WBImageRes.FitType.SCALE, "bg/icon/3/3_2_i.jpg","bg/image/3/3_2.jpg"));
                items.add(createImageRes("3_3", WBImageRes.FitType.SCALE, "bg/icon/3/3_3_i.jpg","bg/image/3/3_3.jpg"));
                items.add(createImageRes("3_6", WBImageRes.FitType.SCALE, "bg/icon/3/3_6_i.jpg","bg/image/3/3_6.jpg"));
                items.add(createImageRes("3_7", WBImageRes.FitType.SCALE, "bg/icon/3/3_7_i.jpg","bg/image/3/3_7.jpg"));
                items.add(createImageRes("3_8", WBImageRes.FitType.SCALE, "bg/icon/3/3_8_i.jpg","bg/image/3/3_8.jpg"));

            }
        }
        if (res == 0xff05 || res == -1) {
            {
                items.add(createImageRes("4_4", WBImageRes.FitType.SCALE, "bg/icon/4/4_4_i.jpg","bg/image/4/4_4.jpg"));
                items.add(createImageRes("4_5", WBImageRes.FitType.SCALE, "bg/icon/4/4_5_i.jpg","bg/image/4/4_5.jpg"));
                items.add(createImageRes("4_15", WBImageRes.FitType.SCALE, "bg/icon/4/4_15_i.jpg","bg/image/4/4_15.jpg"));
                items.add(createImageRes("4_16", WBImageRes.FitType.SCALE, "bg/icon/4/4_16_i.jpg","bg/image/4/4_16.jpg"));
                items.add(createImageRes("4_19", WBImageRes.FitType.SCALE, "bg/icon/4/4_19_i.jpg","bg/image/4/4_19.jpg"));
                items.add(createImageRes("4_24", WBImageRes.FitType.SCALE, "bg/icon/4/4_24_i.jpg","bg/image/4/4_24.jpg"));
                items.add(createImageRes("4_32", WBImageRes.FitType.SCALE, "bg/icon/4/4_32_i.jpg","bg/image/4/4_32.jpg"));
                items.add(createImageRes("4_35", WBImageRes.FitType.SCALE, "bg/icon/4/4_35_i.jpg","bg/image/4/4_35.jpg"));
                items.add(createImageRes("4_36", WBImageRes.FitType.SCALE, "bg/icon/4/4_36_i.jpg","bg/image/4/4_36.jpg"));
                items.add(createImageRes("4_41", WBImageRes.FitType.SCALE, "bg/icon/4/4_41_i.jpg","bg/image/4/4_41.jpg"));
                items.add(createImageRes("4_42", WBImageRes.FitType.SCALE, "bg/icon/4/4_42_i.jpg","bg/image/4/4_42.jpg"));
                items.add(createImageRes("4_43", WBImageRes.FitType.SCALE, "bg/icon/4/4_43_i.jpg","bg/image/4/4_43.jpg"));
                items.add(createImageRes("4_44", WBImageRes.FitType.SCALE, "bg/icon/4/4_44_i.jpg","bg/image/4/4_44.jpg"));
                items.add(createImageRes("4_46", WBImageRes.FitType.SCALE, "bg/icon/4/4_46_i.jpg","bg/image/4/4_46.jpg"));

            }
        }
        if (res == 0xff02 || res == -1) {
            {
                items.add(createImageRes("5_6", WBImageRes.FitType.SCALE, "bg/icon/5/5_6_i.jpg","bg/image/5/5_6.jpg"));
                items.add(createImageRes("5_10", WBImageRes.FitType.SCALE, "bg/icon/5/5_10_i.jpg","bg/image/5/5_10.jpg"));
                items.add(createImageRes("5_11", WBImageRes.FitType.SCALE, "bg/icon/5/5_11_i.jpg","bg/image/5/5_11.jpg"));
                items.add(createImageRes("5_18", WBImageRes.FitType.SCALE, "bg/icon/5/5_18_i.jpg","bg/image/5/5_18.jpg"));
                items.add(createImageRes("5_20", WBImageRes.FitType.SCALE, "bg/icon/5/5_20_i.jpg","bg/image/5/5_20.jpg"));
                items.add(createImageRes("5_23", WBImageRes.FitType.SCALE, "bg/icon/5/5_23_i.jpg","bg/image/5/5_23.jpg"));
                items.add(createImageRes("5_24", WBImageRes.FitType.SCALE, "bg/icon/5/5_24_i.jpg","bg/image/5/5_24.jpg"));
                items.add(createImageRes("5_25", WBImageRes.FitType.SCALE, "bg/icon/5/5_25_i.jpg","bg/image/5/5_25.jpg"));
                items.add(createImageRes("5_27", WBImageRes.FitType.SCALE, "bg/icon/5/5_27_i.jpg","bg/image/5/5_27.jpg"));

            }
        }
    }

    @Override
    public WBRes getRes(int position) {
        // Position indexes the load order above. A position outside 0..getCount()-1 makes
        // ArrayList.get throw IndexOutOfBoundsException.
        return (WBRes) items.get(position);
    }

    @Override
    public int getCount() {
        // With -1 this is 43; with a single group code it is that group's size, e.g. 14 for the
        // fourth block.
        return items.size();
    }

    /**
     * Builds one entry whose icon comes from the isUrl argument and whose image comes from path.
     * It marks both as asset-located and applies the given fit type; every call in this class
     * passes SCALE.
     */
    protected WBImageRes createImageRes(String pinId, WBImageRes.FitType type,
                                        String isUrl, String path) {
        WBImageRes wb = new WBImageRes();
        wb.setContext(context);
        wb.setName(pinId);
        wb.setIconFileName(isUrl);
        wb.setIconType(WBRes.LocationType.ASSERT);
        wb.setImageFileName(path);
        wb.setImageType(WBRes.LocationType.ASSERT);
        wb.setFitType(type);

        return wb;
    }
}
