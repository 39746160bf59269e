/*
 * Text overlay view that swaps in ISListLabelView as its label list and changes how text editing
 * starts. editText reuses a lazily built edit layout for an existing drawer. addText creates an
 * empty drawer, hides the free-edit click view and hands the drawer to editNewText.
 */
package com.miribex.libsquare.uiview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import org.obvivex.instatextview.labelview.ListLabelView;
import org.obvivex.instatextview.textview.InstaTextView;
import org.obvivex.systext.draw.TextDrawer;

/**
 * Text view whose label list is ISListLabelView and whose new text starts with the second typeface
 * at background colour 33.
 */
public class ISInstaTextView extends InstaTextView {
    public ISInstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ISInstaTextView(Context context) {
        super(context);
    }

    @Override
    public ListLabelView createListLabelView() {
        return new ISListLabelView(getContext());
    }

    @Override
    public void editText(TextDrawer tDrawer) {
        // The edit layout is built on first use, so editTextView can be used below.
        if (editLayout == null || editTextView == null) {
            initEditLayout();
        }
        editTextView.setTextDrawer(tDrawer);
        editTextView.setAddFlag(false);
    }

    @Override
    public void addText() {
        TextDrawer textDrawer = new TextDrawer(getContext(), "");
        // The typeface object and its index are both set to entry 1 of getTfList, so the two stay
        // consistent. The list must hold at least two entries.
        textDrawer.setTypeface((Typeface) InstaTextView.getTfList().get(1));
        textDrawer.setTypefaceIndex(1);
        textDrawer.setBackgroundColor(33);
        // free edit click view
        freeEditClickView.setVisibility(INVISIBLE);
        editNewText(textDrawer);
    }
}
