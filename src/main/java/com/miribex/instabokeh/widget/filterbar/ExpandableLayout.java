package com.miribex.instabokeh.widget.filterbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A header and a content beside it (its two children in the layout). A tap on the header opens
 * the content, widening it from nothing, or, when open, closes it.
 */
public class ExpandableLayout extends LinearLayout {

    public interface OnExpandableLayoutListener {
        /** Before opening: the content can be filled and sized here. */
        void onExpand();

        /** The content has its full width. */
        void onExpanded();

        /** Closed by a tap on the header. */
        void onCollapse();

        /** On every step of the widening. */
        void onAdjustScroll();
    }

    private OnExpandableLayoutListener listener;
    private View content;
    private boolean opened;
    private ValueAnimator animator;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(1);
        content.setVisibility(GONE);
        getChildAt(0).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (opened) {
                    collapse();
                    if (listener != null) {
                        listener.onCollapse();
                    }
                } else {
                    expand();
                }
            }
        });
    }

    public void setonExpandableLayoutListener(OnExpandableLayoutListener listener) {
        this.listener = listener;
    }

    private void expand() {
        if (listener != null) {
            listener.onExpand();
        }
        opened = true;
        content.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        final ViewGroup.LayoutParams params = content.getLayoutParams();
        // the width the listener set in onExpand, if any, else the measured one; kept at the end
        final int width = params.width;
        params.width = 0;
        content.setVisibility(VISIBLE);
        animator = ValueAnimator.ofInt(0, width >= 0 ? width : content.getMeasuredWidth());
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.width = (Integer) animation.getAnimatedValue();
                content.requestLayout();
                if (listener != null) {
                    listener.onAdjustScroll();
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // also on a cancel, so the next opening does not take a part-way width as its own
                params.width = width;
                if (opened) {
                    content.requestLayout();
                    if (listener != null) {
                        listener.onExpanded();
                    }
                }
            }
        });
        animator.start();
    }

    /** Closes the content without telling the listener. */
    public void collapse() {
        if (!opened) {
            return;
        }
        opened = false;
        if (animator != null) {
            animator.cancel();
        }
        content.setVisibility(GONE);
    }

    public void updateLayout() {
        requestLayout();
    }
}
