/*
 * ListView that allows a larger vertical overscroll while the list is moving toward later items.
 * The wrapper listener installed in setOnScrollListener sets scrollingDown by comparing successive
 * first visible positions, and overScrollBy reads that flag. Direction tracking only starts once
 * setOnScrollListener has been called, with a listener or with null.
 */
package org.obvivex.photoselector.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class ZhangPhilListView extends ListView {

    private Context context;
    /**
     * Overscroll limit in pixels, set once from screen density by the constructors.
     */
    private int maxOverScroll;
    private int lastFirstVisibleItem = 0;
    private boolean isScrolling = false;
    /**
     * True after the first visible position last increased, false after it last decreased.
     */
    private boolean scrollingDown = false;

    public ZhangPhilListView(Context context) {
        super(context);
        this.context = context;
        computeMaxOverScroll();
    }

    public ZhangPhilListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        computeMaxOverScroll();
    }

    private void computeMaxOverScroll() {
        float density = context.getResources().getDisplayMetrics().density;
        // Equals 150 dp in pixels; for example a density of 2.0 gives 300 * 2 / 2 = 300 px.
        maxOverScroll = (int) (300 * density / 2);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
                                   int scrollY, int scrollRangeX, int scrollRangeY,
                                   int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Moving toward later items doubles the scroll range and uses maxOverScroll; for example
        // scrollRangeY 1000 becomes 2000. Otherwise the platform values pass through unchanged.
        if (scrollingDown) {
            return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
                    scrollRangeX, (int) (scrollRangeY * 2.0f), maxOverScrollX,
                    maxOverScroll, isTouchEvent);
        } else {
            return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
                    scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY,
                    isTouchEvent);
        }
    }

    // An internal listener tracks the scroll direction and forwards events to the given listener.
    @Override
    public void setOnScrollListener(final OnScrollListener l) {
        // The caller's listener may be null; events are then only used for tracking.
        OnScrollListener myOnScrollListener = new OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The caller is notified before the state flags change.
                if (l != null) {
                    l.onScrollStateChanged(view, scrollState);
                }
                switch (scrollState) {
                    case OnScrollListener.SCROLL_STATE_FLING:
                        isScrolling = true;
                        break;

                    case OnScrollListener.SCROLL_STATE_IDLE:
                        isScrolling = false;
                        getLastVisiblePosition();
                        getCount();
                        getFirstVisiblePosition();
                        break;

                    case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        isScrolling = true;
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                if (l != null) {
                    l.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                // An equal position returns early, so neither the direction nor the stored
                // position changes. Example: stored 3 and new 5 sets scrollingDown to true and
                // stores 5.
                if (firstVisibleItem < lastFirstVisibleItem) {
                    scrollingDown = false;
                } else if (firstVisibleItem > lastFirstVisibleItem) {
                    scrollingDown = true;
                } else {
                    return;
                }

                lastFirstVisibleItem = firstVisibleItem;
            }

        };

        super.setOnScrollListener(myOnScrollListener);


    }

}
