/*
 * Builds a row of equal-width coloured swatches whose count, colours, effect and selection test
 * come from subclasses. A tap fetches the text drawer of the attached fixed view and lets the
 * subclass apply the swatch's index to it. refresh() then re-marks every swatch against the drawer
 * and invalidates the fixed view. Until setFixedView is called, taps do nothing and refresh
 * unmarks all swatches.
 */
package org.obvivex.instatextview.online;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.obvivex.instatextview.edit.TextFixedView;
import org.obvivex.systext.draw.TextDrawer;

/**
 * A row of swatches of the basic text panel; a tap applies the swatch's choice to the edited
 * text and redraws it.
 */
abstract class OnlineBasicView extends FrameLayout {
    /**
     * Shared palette for the colour swatches; the outline view offsets it by one to make room for
     * its no-outline swatch.
     */
    static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.rgb(255, 152, 0),
            Color.YELLOW, Color.GREEN, Color.BLUE, Color.MAGENTA};
    protected TextFixedView fixedView;
    private final LinearLayout row;

    OnlineBasicView(Context context, AttributeSet attrs, int count) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < count; i++) {
            final int index = i;
            View swatch = new View(context);
            // swatchColor runs from inside this constructor, before any subclass fields are set,
            // so implementations may rely only on the index and static values.
            swatch.setBackgroundColor(swatchColor(i));
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextDrawer drawer = fixedView == null ? null : fixedView.getTextDrawer();
                    if (drawer == null)
                        return;
                    apply(drawer, index);
                    refresh();
                }
            });
            // Width 0 with weight 1 splits the row equally; the margins of 4 are raw pixels, not
            // scaled for density.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(4, 4, 4, 4);
            row.addView(swatch, lp);
        }
    }

    public void setFixedView(TextFixedView fixedView) {
        this.fixedView = fixedView;
    }

    abstract int swatchColor(int index);

    abstract void apply(TextDrawer drawer, int index);

    /** Redraws the edited text and marks the swatch that matches it. */
    public void refresh() {
        TextDrawer drawer = fixedView == null ? null : fixedView.getTextDrawer();
        for (int i = 0; i < row.getChildCount(); i++)
            row.getChildAt(i).setSelected(drawer != null && isChosen(drawer, i));
        if (fixedView != null)
            fixedView.invalidate();
    }

    abstract boolean isChosen(TextDrawer drawer, int index);
}
