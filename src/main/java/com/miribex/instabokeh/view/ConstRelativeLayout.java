/*
 * Keeps its first measured height and re-runs its own layout after every layout request.
 * onSizeChanged records the first non-zero height and posts a task that sets FrameLayout layout
 * params of the new width and that saved height. requestLayout posts relayoutTask to lay the
 * children out again. clearLayoutChain walks from a child up through its View ancestors.
 */
package com.miribex.instabokeh.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class ConstRelativeLayout extends RelativeLayout {
    private Handler handler = new Handler();
    private int savedHeight = 0;
    /**
     * Measures with the current width and height as exact specs (1073741824 is
     * MeasureSpec.EXACTLY) and lays out at the current bounds, so the size stays the same and only
     * the children are placed again.
     */
    private final Runnable relayoutTask = new Runnable() {
        @Override
        public void run() {
            ConstRelativeLayout.this.measure(View.MeasureSpec.makeMeasureSpec(ConstRelativeLayout.this.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(ConstRelativeLayout.this.getHeight(), 1073741824));
            ConstRelativeLayout.this.layout(ConstRelativeLayout.this.getLeft(), ConstRelativeLayout.this.getTop(), ConstRelativeLayout.this.getRight(), ConstRelativeLayout.this.getBottom());
        }
    };

    public ConstRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ConstRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstRelativeLayout(Context context) {
        super(context);
    }

    /**
     * cleanupLayoutState keeps each view from being laid out in the next pass; ancestors that are
     * not Views are skipped, and any exception is printed and swallowed.
     */
    public void clearLayoutChain(View child) {
        try {
            if (indexOfChild(child) != -1) {
                cleanupLayoutState(child);
            }
            for (ViewParent p = child.getParent(); p != null; p = p.getParent()) {
                if (p instanceof View) {
                    cleanupLayoutState((View) p);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Keeps the first non-zero height, so later size changes do not shrink the layout
    @Override
    protected void onSizeChanged(final int width, int height, int oldWidth, int oldHeight) {
        if (this.savedHeight == 0) {
            this.savedHeight = height;
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, ConstRelativeLayout.this.savedHeight);
                ConstRelativeLayout.this.setLayoutParams(params);
            }
        });
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        post(this.relayoutTask);
    }
}
