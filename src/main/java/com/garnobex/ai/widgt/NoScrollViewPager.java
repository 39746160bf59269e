/*
 * A ViewPager whose swipe paging can be switched off, leaving page changes to setCurrentItem calls
 * from code.
 */
package com.garnobex.ai.widgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    /**
     * Defaults to true, so a new pager ignores swipes until setNoScroll(false) is called.
     */
    private boolean noScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false from both touch hooks lets child views keep the gesture and keeps the
        // pager from dragging; setCurrentItem still changes pages.
        if (noScroll) return false;
        else return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll) return false;
        else return super.onTouchEvent(ev);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
