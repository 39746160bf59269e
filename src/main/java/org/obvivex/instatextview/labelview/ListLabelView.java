/*
 * Inflates list_label_view into this layout and wires two buttons. Back only hides the bar. The
 * text button hides it and then asks the attached InstaTextView to add a new text. Until
 * setInstaTextView is called, the text button only hides.
 */
package org.obvivex.instatextview.labelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.obvivex.instatextview.R;
import org.obvivex.instatextview.textview.InstaTextView;

/**
 * Label bar of an InstaTextView: Back closes it, Text closes it and starts a new text.
 */
public class ListLabelView extends FrameLayout {
    protected View contentView;
    protected InstaTextView instaTextView;

    public ListLabelView(Context context) {
        super(context);
        init();
    }

    public ListLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Because the layout is attached to this view, the returned view is this FrameLayout, and
        // findViewById searches the inflated children.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.list_label_view, this, true);
        contentView.findViewById(R.id.button_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(INVISIBLE);
            }
        });
        contentView.findViewById(R.id.btn_label_text).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(INVISIBLE);
                // The bar is hidden even when no InstaTextView is attached.
                if (instaTextView != null) {
                    instaTextView.addText();
                }
            }
        });
    }

    public void setInstaTextView(InstaTextView instaTextView) {
        this.instaTextView = instaTextView;
    }
}
