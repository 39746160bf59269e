/*
 * Claims move gestures from its children while it is scrolled less than a width-based distance
 * from the top.
 */
package com.miribex.instabokeh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class ReadScrollView extends ScrollView {
    public ReadScrollView(Context context) {
        this(context, (AttributeSet) null);
    }

    public ReadScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReadScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        super.setOnTouchListener(l);
    }

    // Moves are taken by the scroll view until the top area has been scrolled past
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // A fixed fraction of the width, e.g. 720 px wide gives 354 px.
        int thumbnailHeight = (int) (getWidth() * 0.49166667f);
        // Action 2 is ACTION_MOVE; returning true takes the move from the touched child so the
        // view scrolls, while other actions go through the normal ScrollView check.
        if (action == 2 && getScrollY() < thumbnailHeight) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
