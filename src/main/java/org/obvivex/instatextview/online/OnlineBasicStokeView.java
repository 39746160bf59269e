/*
 * Offers one no-outline swatch plus one swatch per shared colour, so the eight colours give nine
 * swatches. A tap either turns the outline off or turns it on in that colour.
 */
package org.obvivex.instatextview.online;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import org.obvivex.systext.draw.TextDrawer;

/**
 * Outline swatches: the first (grey) takes the outline off, the others outline in their colour.
 */
public class OnlineBasicStokeView extends OnlineBasicView {

    public OnlineBasicStokeView(Context context, AttributeSet attrs) {
        super(context, attrs, COLORS.length + 1);
    }

    @Override
    int swatchColor(int index) {
        return index == 0 ? Color.GRAY : COLORS[index - 1];
    }

    @Override
    void apply(TextDrawer drawer, int index) {
        drawer.setOutlined(index > 0);
        if (index > 0)
            drawer.setStrokeColor(COLORS[index - 1]);
    }

    @Override
    boolean isChosen(TextDrawer drawer, int index) {
        // Matching is on the stroke paint's colour, so an outline in a colour outside the list
        // marks no swatch; for example, index 4 needs the orange at COLORS[3].
        return index == 0 ? !drawer.isOutlined()
                : drawer.isOutlined() && drawer.getStrokePaint().getColor() == COLORS[index - 1];
    }
}
