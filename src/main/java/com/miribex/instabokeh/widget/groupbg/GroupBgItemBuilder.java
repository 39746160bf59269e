/*
 * Builds the background picker's item list: four single entries (blur, photo, white, black), then
 * four group entries whose sub-lists hold colour, gradient and two sets of asset images, then any
 * items supplied by ConfigManager. Each single and group entry is a GroupItem whose type field
 * tells them apart, while the sub-lists hold ColorRes, GradientRes or LocalImageRes objects made
 * by the small factory methods below. All of this runs once from the constructor. Colour values
 * are read from resources through the given Context at build time.
 */
package com.miribex.instabokeh.widget.groupbg;

import android.content.Context;
import android.graphics.Color;

import com.miribex.instabokeh.R;
import com.miribex.libsquare.manager.GradientManager.OrientationType;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

import bgcolor.ColorRes;
import gradient.GradientRes;
import app.dorvaria.LocalImageRes;
import app.config.ConfigManager;
import app.config.GroupItem;

public class GroupBgItemBuilder {

    /**
     * Raw list mixing GroupItem entries and whatever ConfigManager returns; buildItems refills it
     * and only appends the config items at the end.
     */
    List items = new ArrayList<>();

    public GroupBgItemBuilder(Context context) {
        buildItems(context);
    }

    // Maps an orientation to the index used by the gradient resource
    private int toOrientationIndex(OrientationType orientationType) {
        // Starts at 0, so an orientation matching none of the branches (or null) gets the same
        // index as TR_BL; for example LEFT_RIGHT gives 3 and BR_TL gives 6.
        int index = 0;
        if (orientationType == OrientationType.TR_BL) {
            index = 0;
        } else if (orientationType == OrientationType.TOP_BOTTOM) {
            index = 1;
        } else if (orientationType == OrientationType.TL_BR) {
            index = 2;
        } else if (orientationType == OrientationType.LEFT_RIGHT) {
            index = 3;
        } else if (orientationType == OrientationType.BL_TR) {
            index = 4;
        } else if (orientationType == OrientationType.BOTTOM_TOP) {
            index = 5;
        } else if (orientationType == OrientationType.BR_TL) {
            index = 6;
        } else if (orientationType == OrientationType.RIGHT_LEFT) {
            index = 7;
        }
        return index;
    }

    private void loadExtraItems() {

        // Config items are appended after the eight built-in entries, so those keep positions 0 to
        // 7 and config items start at 8.
        items.addAll(ConfigManager.getInstance().getConfigs());

    }

    void buildItems(Context context) {
        // Clearing first means a second call rebuilds the list instead of adding a duplicate set.
        items.clear();

        // 内置属性
        items.add(createBlurItem(R.drawable.bg_item_blur));
        // Positions after this block: blur 0, photo 1, white 2, black 3.
        items.add(createDrawableItem(R.drawable.bg_item_photo));
        items.add(createSolidItem(Color.WHITE));
        items.add(createSolidItem(Color.BLACK));

        // 内置背景
        GroupItem groupColor = new GroupItem();
        groupColor.name = "color";
        groupColor.isGroup = true;
        groupColor.subItems = createColorItems(context);
        // The colour group shares type 2 with the white and black entries made by createSolidItem.
        groupColor.type = 2;
        groupColor.iconResId = R.drawable.icon_bg_group_color;
        items.add(groupColor);

        GroupItem group2 = new GroupItem();
        group2.name = "gradient";
        group2.isGroup = true;
        group2.subItems = createGradientItems(context);
        group2.type = 3;
        group2.iconResId = R.drawable.icon_bg_group_gradient;
        items.add(group2);

        GroupItem group3 = new GroupItem();
        group3.name = "group1";
        group3.isGroup = true;
        group3.subItems = createGroup1Items();
        // Both image groups use type 4, so only name, icon and sub-list tell them apart.
        group3.type = 4;
        group3.iconResId = R.drawable.icon_bg_group_img1;
        // Of the four groups, isDrawn is set only on the two image groups.
        group3.isDrawn = false;
        items.add(group3);

        GroupItem group4 = new GroupItem();
        group4.name = "group2";
        group4.isGroup = true;
        group4.subItems = createGroup2Items();
        group4.type = 4;
        group4.iconResId = R.drawable.icon_bg_group_img2;
        group4.isDrawn = false;
        items.add(group4);

        loadExtraItems();
    }

    protected LocalImageRes createImageItem(String fileName, WBImageRes.FitType fitType, String thumbPath, String unpressPath, int sortid) {
        LocalImageRes bgres = new LocalImageRes();
        bgres.setName(fileName);
        bgres.setIconFileName(thumbPath);
        // Every caller in this class passes "basic_01" as the name, so the name alone cannot tell
        // these image items apart.
        bgres.setIconType(WBRes.LocationType.ASSERT);
        bgres.setImageFileName(unpressPath);
        bgres.setImageType(WBRes.LocationType.ASSERT);
        bgres.setFitType(fitType);
        return bgres;
    }

    /**
     * A plain entry with type 0 and no sub-items; it keeps the given drawable id as its icon.
     */
    protected GroupItem createBlurItem(int resId) {
        GroupItem ret = new GroupItem();
        ret.isGroup = false;
        ret.subItems = null;
        ret.type = 0;
        ret.iconResId = resId;
        ret.name = "blur";
        return ret;
    }

    /**
     * Returns 28 ColorRes items in display order; the names skip bg_fresh26, while the sort
     * argument runs unbroken from 2 to 29.
     */
    List createColorItems(Context context) {
        List list = new ArrayList<ColorRes>();
        list.add(createFreshColorItem(context, "bg_fresh1", R.color.libsquare_bg_fresh1, 2));
        list.add(createFreshColorItem(context, "bg_fresh2", R.color.libsquare_bg_fresh2, 3));
        list.add(createFreshColorItem(context, "bg_fresh3", R.color.libsquare_bg_fresh3, 4));
        list.add(createFreshColorItem(context, "bg_fresh4", R.color.libsquare_bg_fresh4, 5));
        list.add(createFreshColorItem(context, "bg_fresh5", R.color.libsquare_bg_fresh5, 6));
        list.add(createFreshColorItem(context, "bg_fresh6", R.color.libsquare_bg_fresh6, 7));
        list.add(createFreshColorItem(context, "bg_fresh7", R.color.libsquare_bg_fresh7, 8));
        list.add(createFreshColorItem(context, "bg_fresh8", R.color.libsquare_bg_fresh8, 9));
        list.add(createFreshColorItem(context, "bg_fresh9", R.color.libsquare_bg_fresh9, 10));
        list.add(createFreshColorItem(context, "bg_fresh10", R.color.libsquare_bg_fresh10, 11));
        list.add(createFreshColorItem(context, "bg_fresh11", R.color.libsquare_bg_fresh11, 12));
        list.add(createFreshColorItem(context, "bg_fresh12", R.color.libsquare_bg_fresh12, 13));
        list.add(createFreshColorItem(context, "bg_fresh13", R.color.libsquare_bg_fresh13, 14));
        list.add(createFreshColorItem(context, "bg_fresh14", R.color.libsquare_bg_fresh14, 15));
        list.add(createFreshColorItem(context, "bg_fresh15", R.color.libsquare_bg_fresh15, 16));
        list.add(createFreshColorItem(context, "bg_fresh16", R.color.libsquare_bg_fresh16, 17));
        list.add(createFreshColorItem(context, "bg_fresh17", R.color.libsquare_bg_fresh17, 18));
        list.add(createFreshColorItem(context, "bg_fresh18", R.color.libsquare_bg_fresh18, 19));
        list.add(createFreshColorItem(context, "bg_fresh19", R.color.libsquare_bg_fresh19, 20));
        list.add(createFreshColorItem(context, "bg_fresh20", R.color.libsquare_bg_fresh20, 21));
        list.add(createFreshColorItem(context, "bg_fresh21", R.color.libsquare_bg_fresh21, 22));
        list.add(createFreshColorItem(context, "bg_fresh22", R.color.libsquare_bg_fresh22, 23));
        list.add(createFreshColorItem(context, "bg_fresh23", R.color.libsquare_bg_fresh23, 24));
        list.add(createFreshColorItem(context, "bg_fresh24", R.color.libsquare_bg_fresh24, 25));
        list.add(createFreshColorItem(context, "bg_fresh25", R.color.libsquare_bg_fresh25, 26));
        // Here the name jumps from bg_fresh25 to bg_fresh27 but the sort value continues at 27, so
        // this item's label is "C26".
        list.add(createFreshColorItem(context, "bg_fresh27", R.color.libsquare_bg_fresh27, 27));
        list.add(createFreshColorItem(context, "bg_fresh28", R.color.libsquare_bg_fresh28, 28));
        list.add(createFreshColorItem(context, "bg_fresh29", R.color.libsquare_bg_fresh29, 29));
        return list;
    }

    /**
     * Any colour other than Color.BLACK gets the white icon and the name "white", while the given
     * colour is still stored unchanged.
     */
    protected GroupItem createSolidItem(int color) {
        GroupItem ret = new GroupItem();
        ret.isGroup = false;
        ret.subItems = null;
        ret.type = 2;
        ret.color = (color);
        if (color == Color.BLACK) {
            ret.iconResId = R.drawable.bg_item_black;
            ret.name = "black";
        } else {
            ret.iconResId = R.drawable.bg_item_white;
            ret.name = "white";
        }

        return ret;
    }

    /**
     * Returns 30 GradientRes items; the first colour argument becomes the start colour, so entries
     * that pass the _2 resource first run from _2 to _1.
     */
    List createGradientItems(Context context) {
        List list = new ArrayList<GradientRes>();

        // The last argument becomes the gradient mode; every entry here passes 0 except
        // gradient15, which passes 1.
        list.add(createGradientItem(context, "gradient1", R.color.com_bg_gradient_1_1, R.color.com_bg_gradient_1_2,
                OrientationType.LEFT_RIGHT, 0));
        list.add(createGradientItem(context, "gradient2", R.color.com_bg_gradient_2_1, R.color.com_bg_gradient_2_2,

                OrientationType.LEFT_RIGHT, 0));
        // Starts from the _2 colour, so this gradient runs in reverse order from the resource
        // numbering, along TR_BL (index 0).
        list.add(createGradientItem(context, "gradient3", R.color.com_bg_gradient_3_2, R.color.com_bg_gradient_3_1,

                OrientationType.TR_BL, 0));
        list.add(createGradientItem(context, "gradient4", R.color.com_bg_gradient_4_1, R.color.com_bg_gradient_4_2,

                OrientationType.TOP_BOTTOM, 0));
        list.add(createGradientItem(context, "gradient5", R.color.com_bg_gradient_5_2,
                R.color.com_bg_gradient_5_1, OrientationType.TL_BR, 0));

        list.add(createGradientItem(context, "gradient6", R.color.com_bg_gradient_6_1, R.color.com_bg_gradient_6_2,
                OrientationType.TOP_BOTTOM, 0));

        list.add(createGradientItem(context, "gradient7", R.color.com_bg_gradient_7_1, R.color.com_bg_gradient_7_2,
                OrientationType.TL_BR, 0));
        list.add(createGradientItem(context, "gradient8", R.color.com_bg_gradient_8_2,
                R.color.com_bg_gradient_8_1, OrientationType.TOP_BOTTOM, 0));

        list.add(createGradientItem(context, "gradient9", R.color.com_bg_gradient_9_1, R.color.com_bg_gradient_9_2,

                OrientationType.LEFT_RIGHT, 0));
        list.add(createGradientItem(context, "gradient10", R.color.com_bg_gradient_10_2,
                R.color.com_bg_gradient_10_1, OrientationType.TL_BR, 0));
        list.add(createGradientItem(context, "gradient11", R.color.com_bg_gradient_11_1,
                R.color.com_bg_gradient_11_2, OrientationType.TOP_BOTTOM, 0));
        list.add(createGradientItem(context, "gradient12", R.color.com_bg_gradient_12_1,
                R.color.com_bg_gradient_12_2, OrientationType.TL_BR, 0));
        list.add(createGradientItem(context, "gradient13", R.color.com_bg_gradient_13_2,
                R.color.com_bg_gradient_13_1, OrientationType.LEFT_RIGHT, 0));
        list.add(createGradientItem(context, "gradient14", R.color.com_bg_gradient_14_1,
                R.color.com_bg_gradient_14_2, OrientationType.TL_BR, 0));
        // The only entry with gradient mode 1; it also starts from its _2 colour.
        list.add(
                createGradientItem(context, "gradient15", R.color.com_bg_gradient_15_2,
                        R.color.com_bg_gradient_15_1, OrientationType.TR_BL, 1));
        list.add(createGradientItem(context, "gradient16", R.color.com_bg_gradient_16_1,
                R.color.com_bg_gradient_16_2, OrientationType.TOP_BOTTOM, 0));
        list.add(createGradientItem(context, "gradient17", R.color.com_bg_gradient_17_1,
                R.color.com_bg_gradient_17_2, OrientationType.LEFT_RIGHT, 0));


        list.add(createGradientItem(context, "gradient18", R.color.com_bg_gradient_18_1, R.color.com_bg_gradient_18_2,

                OrientationType.LEFT_RIGHT, 0));
        list.add(createGradientItem(context, "gradient19", R.color.com_bg_gradient_19_1,
                R.color.com_bg_gradient_19_2, OrientationType.TOP_BOTTOM, 0));
        list.add(createGradientItem(context, "gradient20", R.color.com_bg_gradient_20_1,
                R.color.com_bg_gradient_20_2, OrientationType.TR_BL, 0));
        list.add(createGradientItem(context, "gradient21", R.color.com_bg_gradient_21_1,
                R.color.com_bg_gradient_21_2, OrientationType.TL_BR, 0));
        list.add(createGradientItem(context, "gradient22", R.color.com_bg_gradient_22_1,
                R.color.com_bg_gradient_22_2, OrientationType.TL_BR, 0));
        list.add(createGradientItem(context, "gradient23", R.color.com_bg_gradient_23_1,
                R.color.com_bg_gradient_23_2, OrientationType.TR_BL, 0));
        list.add(createGradientItem(context, "gradient24", R.color.com_bg_gradient_24_1,
                R.color.com_bg_gradient_24_2, OrientationType.LEFT_RIGHT, 0));
        list.add(createGradientItem(context, "gradient25", R.color.com_bg_gradient_25_1,
                R.color.com_bg_gradient_25_2, OrientationType.TR_BL, 0));
        list.add(createGradientItem(context, "gradient26", R.color.com_bg_gradient_26_1,
                R.color.com_bg_gradient_26_2, OrientationType.TR_BL, 0));
        list.add(createGradientItem(context, "gradient27", R.color.com_bg_gradient_27_1,
                R.color.com_bg_gradient_27_2, OrientationType.TOP_BOTTOM, 0));
        list.add(createGradientItem(context, "gradient28", R.color.com_bg_gradient_28_1,
                R.color.com_bg_gradient_28_2, OrientationType.TL_BR, 0));
        list.add(createGradientItem(context, "gradient29", R.color.com_bg_gradient_29_1,
                R.color.com_bg_gradient_29_2, OrientationType.LEFT_RIGHT, 0));
        list.add(createGradientItem(context, "gradient30", R.color.com_bg_gradient_30_1,
                R.color.com_bg_gradient_30_2, OrientationType.TOP_BOTTOM, 0));
        return list;
    }

    /**
     * Resolves both colour resources at build time, so the GradientRes holds plain ARGB ints
     * rather than resource ids.
     */
    protected GradientRes createGradientItem(Context context, String name, int startColorRes, int endColorRes,
                                             OrientationType type, int id) {
        // Colours are read from the Context's Resources without a theme.
        int[] colorInts = new int[]{context.getResources().getColor(startColorRes), context.getResources().getColor(endColorRes)};
        GradientRes bgres = new GradientRes();
        bgres.setName(name);
        bgres.setGradientColors(colorInts);
        // Orientation and icon orientation get the same index, so a thumbnail and the full
        // gradient point the same way, e.g. TOP_BOTTOM gives 1 for both.
        bgres.setOrientation(toOrientationIndex(type));
        bgres.setIconOrientation(toOrientationIndex(type));
        bgres.setGradientMode(id);

        return bgres;
    }

    /**
     * Returns 15 image items for the first image group, each fitted with TITLE or SCALE as given
     * per entry.
     */
    List createGroup1Items() {
        List list = new ArrayList<LocalImageRes>();
        list.add(createImageItem("basic_01", WBImageRes.FitType.TITLE, "file:///android_asset/common_bg/basic/basic_61_i.png", "common_bg/basic/basic_61.jpg", 0));
        list.add(createImageItem("basic_01", WBImageRes.FitType.TITLE, "file:///android_asset/common_bg/basic/basic_62_i.png", "common_bg/basic/basic_62.jpg", 1));
        list.add(createImageItem("basic_01", WBImageRes.FitType.TITLE, "file:///android_asset/common_bg/basic/basic_7_i.png", "common_bg/basic/basic_7.jpg", 2));
        list.add(createImageItem("basic_01", WBImageRes.FitType.TITLE, "file:///android_asset/common_bg/basic/basic_70_i.png", "common_bg/basic/basic_70.jpg", 3));
        list.add(createImageItem("basic_01", WBImageRes.FitType.TITLE, "file:///android_asset/common_bg/basic/basic_71_i.png", "common_bg/basic/basic_71.jpg", 4));
        list.add(createImageItem("basic_01", WBImageRes.FitType.SCALE, "file:///android_asset/common_bg/basic/basic_16_i.png", "common_bg/basic/basic_16.jpg", 5));
        list.add(createImageItem("basic_01", WBImageRes.FitType.SCALE, "file:///android_asset/common_bg/basic/basic_33_i.png", "common_bg/basic/basic_33.jpg", 6));
        list.add(createImageItem("basic_01", WBImageRes.FitType.SCALE, "file:///android_asset/common_bg/basic/basic_32_i.png", "common_bg/basic/basic_32.jpg", 7));
        list.add(createImageItem("basic_01", WBImageRes.FitType.TITLE, "file:///android_asset/common_bg/basic/basic_50_i.png", "common_bg/basic/basic_50.jpg", 8));
        list.add(createImageItem("basic_01", WBImageRes.FitType.TITLE, "file:///android_asset/common_bg/basic/basic_51_i.png", "common_bg/basic/basic_51.jpg", 9));
        list.add(createImageItem("basic_01", WBImageRes.FitType.TITLE, "file:///android_asset/common_bg/basic/basic_52_i.png", "common_bg/basic/basic_52.jpg", 10));
        list.add(createImageItem("basic_01", WBImageRes.FitType.TITLE, "file:///android_asset/common_bg/basic/basic_53_i.png", "common_bg/basic/basic_53.jpg", 11));
        list.add(createImageItem("basic_01", WBImageRes.FitType.TITLE, "file:///android_asset/common_bg/basic/basic_60_i.png", "common_bg/basic/basic_60.jpg", 12));

        // The last argument jumps from 12 to 27 here; with group two's 13 to 26 the two lists
        // together use each value 0 to 28 once.
        list.add(createImageItem("basic_01", WBImageRes.FitType.SCALE, "file:///android_asset/common_bg/basic/basic_46_i.png", "common_bg/basic/basic_46.jpg", 27));
        list.add(createImageItem("basic_01", WBImageRes.FitType.SCALE, "file:///android_asset/common_bg/basic/basic_30_i.png", "common_bg/basic/basic_30.jpg", 28));
        return list;
    }

    /**
     * Returns 14 image items for the second image group, all fitted with SCALE.
     */
    List createGroup2Items() {
        List list = new ArrayList<LocalImageRes>();
        list.add(createImageItem("basic_01", WBImageRes.FitType.SCALE, "file:///android_asset/common_bg/basic/basic_20_i.png", "common_bg/basic/basic_20.jpg", 13));
        list.add(createImageItem("basic_01", WBImageRes.FitType.SCALE, "file:///android_asset/common_bg/basic/basic_21_i.png", "common_bg/basic/basic_21.jpg", 14));
        list.add(createImageItem("basic_01", WBImageRes.FitType.SCALE, "file:///android_asset/common_bg/basic/basic_22_i.png", "common_bg/basic/basic_22.jpg", 15));
        list.add(createImageItem("basic_01", WBImageRes.FitType.SCALE, "file:///android_asset/common_bg/basic/basic_23_i.png", "common_bg/basic/basic_23.jpg", 16));
        list.add(createImageItem("basic_01", WBImageRes.FitType.SCALE, "file:///android_asset/common_bg/basic/basic_24_i.png", "common_bg/basic/basic_24.jpg", 17));
        list.add(createImageItem("basic_01", WBImageRes.FitType.SCALE, "file:///android_asset/common_bg/basic/basic_25_i.png", "common_bg/basic/basic_25.jpg", 18));
        list.add(createImageItem("basic_01", WBImageRes.FitType.SCALE, "file:///android_asset/common_bg/basic/basic_26_i.png", "common_bg/basic/basic_26.jpg", 19));
        list.add(createImageItem("basic_01", WBImageRes.FitType.SCALE, "file:///android_asset/common_bg/basic/basic_31_i.png", "common_bg/basic/basic_31.jpg", 20));
        list.add(createImageItem("basic_01", WBImageRes.FitType.SCALE, "file:///android_asset/common_bg/basic/basic_40_i.png", "common_bg/basic/basic_40.jpg", 21));
        list.add(createImageItem("basic_01", WBImageRes.FitType.SCALE, "file:///android_asset/common_bg/basic/basic_41_i.png", "common_bg/basic/basic_41.jpg", 22));
        list.add(createImageItem("basic_01", WBImageRes.FitType.SCALE, "file:///android_asset/common_bg/basic/basic_42_i.png", "common_bg/basic/basic_42.jpg", 23));
        list.add(createImageItem("basic_01", WBImageRes.FitType.SCALE, "file:///android_asset/common_bg/basic/basic_43_i.png", "common_bg/basic/basic_43.jpg", 24));
        list.add(createImageItem("basic_01", WBImageRes.FitType.SCALE, "file:///android_asset/common_bg/basic/basic_44_i.png", "common_bg/basic/basic_44.jpg", 25));
        list.add(createImageItem("basic_01", WBImageRes.FitType.SCALE, "file:///android_asset/common_bg/basic/basic_45_i.png", "common_bg/basic/basic_45.jpg", 26));
        return list;
    }

    /**
     * Stores the colour already resolved from the resource id and turns on a text label derived
     * from the sort value.
     */
    protected ColorRes createFreshColorItem(Context context, String resName, int color, int sort) {
        ColorRes bgres = new ColorRes();
        bgres.setName(resName);
        bgres.setColorValue(context.getResources().getColor(color));
        // The label is "C" plus sort minus one, so sort 2 gives "C1" and sort 29 gives "C28".
        bgres.setShowText("C" + (sort - 1));
        bgres.setIsShowText(true);
        return bgres;
    }

    /**
     * A plain entry with type 1 and no sub-items; unlike the other single entries it is given no
     * name.
     */
    protected GroupItem createDrawableItem(int resId) {
        GroupItem ret = new GroupItem();
        ret.isGroup = false;
        ret.subItems = null;
        ret.type = 1;
        ret.iconResId = resId;
        return ret;
    }
}
