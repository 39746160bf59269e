/*
 * Offers one swatch per shadow direction of the text drawer. A tap sets that direction, and the
 * swatch whose direction equals the drawer's current one is marked. The swatch count follows the
 * enum, so a new enum value adds a swatch.
 */
package org.obvivex.instatextview.online;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import org.obvivex.instatextview.edit.TextFixedView;
import org.obvivex.systext.draw.TextDrawer;

/**
 * Shadow direction swatches, in the order of TextDrawer.SHADOWALIGN (the first: no shadow).
 */
public class OnlineBasicShadowView extends OnlineBasicView {

    public OnlineBasicShadowView(Context context, AttributeSet attrs) {
        super(context, attrs, TextDrawer.SHADOWALIGN.values().length);
    }

    public void setTextFixedView(TextFixedView fixedView) {
        setFixedView(fixedView);
    }

    @Override
    int swatchColor(int index) {
        // Only the no-shadow swatch is light grey; every direction swatch shares dark grey.
        return index == 0 ? Color.LTGRAY : Color.DKGRAY;
    }

    @Override
    void apply(TextDrawer drawer, int index) {
        drawer.setShadowAlign(TextDrawer.SHADOWALIGN.values()[index]);
    }

    @Override
    boolean isChosen(TextDrawer drawer, int index) {
        return drawer.getShadowAlign() == TextDrawer.SHADOWALIGN.values()[index];
    }
}
