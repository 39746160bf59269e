/*
 * Builds a fixed list of gradient resources at construction and serves it by index. Colour
 * resources are looked up by name, and each gradient gets a start and end colour running top to
 * bottom.
 */
package com.miribex.libsquare.manager;

import android.content.Context;

import com.miribex.instabokeh.R;

import gradient.GradientRes;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

/**
 * The 22 two-colour gradients of the gradient bar, from colours libsquare_bg_gradient_N_1/_2.
 */
public class GradientManager {
    /** Gradient directions; the ordinal is GradientRes's direction index. */
    public enum OrientationType {
        /**
         * TOP_BOTTOM, the only direction used here, has ordinal 1.
         */
        TR_BL, TOP_BOTTOM, TL_BR, LEFT_RIGHT, BL_TR, BOTTOM_TOP, BR_TL, RIGHT_LEFT
    }

    private final List<WBRes> resList = new ArrayList<>();

    public GradientManager(Context context) {
        for (int i = 1; i <= 22; i++) {
            // getIdentifier returns 0 for a missing name, and getColor then throws
            // Resources.NotFoundException, so all 44 colours must exist.
            int start = context.getResources().getIdentifier("libsquare_bg_gradient_" + i + "_1", "color", context.getPackageName());
            int end = context.getResources().getIdentifier("libsquare_bg_gradient_" + i + "_2", "color", context.getPackageName());
            GradientRes res = new GradientRes();
            res.setName("gradient" + i);
            res.setGradientColors(new int[]{context.getResources().getColor(start), context.getResources().getColor(end)});
            res.setOrientation(OrientationType.TOP_BOTTOM.ordinal());
            res.setIconOrientation(OrientationType.TOP_BOTTOM.ordinal());
            resList.add(res);
        }
    }

    public List<WBRes> getResList() {
        return resList;
    }

    /**
     * An index outside 0..21 gives null rather than throwing.
     */
    public WBRes getRes(int index) {
        return index >= 0 && index < resList.size() ? resList.get(index) : null;
    }
}
