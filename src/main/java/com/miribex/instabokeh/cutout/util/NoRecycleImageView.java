package com.miribex.instabokeh.cutout.util;

import android.content.Context;
import android.util.AttributeSet;

import org.obvivex.sysutillib.view.image.IgnoreRecycleImageView;

/**
 * An image view safe against recycled bitmaps, with a name telling where it is used.
 */
public class NoRecycleImageView extends IgnoreRecycleImageView {
    /**
     * Only stored; nothing in this class reads it back.
     */
    private String fromName;

    public NoRecycleImageView(Context context) {
        super(context);
    }

    public NoRecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoRecycleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }
}
