/*
 * Shows one swatch per COLORS entry, passing its length to the base view as the count. A tapped
 * swatch sets the drawer's colour, and a swatch counts as chosen only on an exact colour match.
 */
package org.obvivex.instatextview.online;

import android.content.Context;
import android.util.AttributeSet;

import org.obvivex.instatextview.edit.TextFixedView;
import org.obvivex.systext.draw.TextDrawer;

/**
 * Text colour swatches.
 */
public class OnlineBasicColorView extends OnlineBasicView {

    public OnlineBasicColorView(Context context, AttributeSet attrs) {
        super(context, attrs, COLORS.length);
    }

    public void setColorListener(TextFixedView fixedView) {
        setFixedView(fixedView);
    }

    @Override
    int swatchColor(int index) {
        return COLORS[index];
    }

    @Override
    void apply(TextDrawer drawer, int index) {
        drawer.setColor(COLORS[index]);
    }

    @Override
    boolean isChosen(TextDrawer drawer, int index) {
        // This compares whole ints, so colours differing only in alpha do not match.
        return drawer.getColor() == COLORS[index];
    }
}
