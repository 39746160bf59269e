/*
 * Lays out one child per adapter item, side by side from the left, and scrolls them sideways. The
 * DataSetObserver and setAdapter set dataChanged, and the next onLayout rebinds every item,
 * measures it and places it at its running x minus scrollOffset. Drags move the children through
 * scrollTo, while flings run a Scroller whose positions computeScroll feeds to scrollTo frame by
 * frame. All touches are intercepted and read by the GestureDetector.
 */
package org.obvivex.sysresource.resource.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list laid out left to right that scrolls sideways by drag and fling; a tap on a cell goes to
 * the item click listener with the cell's position.
 */
public class WBHorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * Pixels scrolled from the left edge, always kept within 0..maxScrollOffset by scrollTo.
     */
    private int scrollOffset = 0;
    /**
     * Content width minus view width, recomputed in every onLayout.
     */
    private int maxScrollOffset = 0;
    private final Scroller scroller;
    private final GestureDetector detector;
    /**
     * True when the children must be rebound from the adapter at the next layout.
     */
    private boolean dataChanged = true;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            // An invalidated data set drops all cells and returns to the start before rebinding.
            removeAllViewsInLayout();
            scrollOffset = 0;
            onChanged();
        }
    };

    public WBHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops any running fling; returning true keeps the detector receiving the
                // rest of the gesture.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, which raises the offset and
                // shows items further right.
                scrollTo(scrollOffset + (int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated so that a leftward swipe scrolls forward, and the fling
                // is bounded to 0..maxScrollOffset.
                scroller.fling(scrollOffset, 0, (int) -velocityX, 0, 0, maxScrollOffset, 0, 0);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Children exist for every item in adapter order, so the child index is the item
                // position.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
                            && e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
        // taps in quick succession are each an item click, and a drag after a tap scrolls
        detector.setOnDoubleTapListener(null);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // A new adapter starts unscrolled, with all cells rebuilt at the next layout.
        removeAllViewsInLayout();
        scrollOffset = 0;
        dataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private void scrollTo(int offset) {
        // Example: with max 200, an offset of 250 clamps to 200, and moving from 150 to 200 shifts
        // every child 50 px left.
        int clamped = Math.max(0, Math.min(offset, maxScrollOffset));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetLeftAndRight(scrollOffset - clamped);
        }
        scrollOffset = clamped;
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Called per frame while a fling runs; postInvalidate asks for the next frame until the
        // scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX());
            postInvalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (adapter == null) {
            return;
        }
        int height = bottom - top;
        if (dataChanged) {
            // Cells are bound again, each handed its old view to reuse.
            View[] old = new View[getChildCount()];
            for (int i = 0; i < old.length; i++) {
                old[i] = getChildAt(i);
            }
            removeAllViewsInLayout();
            // Every item gets a view, visible or not; only as many old views as there were
            // children are offered for reuse.
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, i < old.length ? old[i] : null, this);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    // Cells without params wrap their width and fill the height.
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
            }
            dataChanged = false;
        }
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // A fixed width is measured exactly and any negative width is unbounded; a fixed
            // height is exact, MATCH_PARENT takes exactly the view height, and other heights are
            // at most the view height.
            int widthSpec = params.width >= 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int heightSpec = params.height >= 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(height, params.height == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            child.measure(widthSpec, heightSpec);
            // Cells are centred vertically.
            int childTop = (height - child.getMeasuredHeight()) / 2;
            child.layout(x - scrollOffset, childTop, x - scrollOffset + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Example: ten 120 px cells in a 1000 px view give x = 1200 and a maximum offset of 200.
        maxScrollOffset = Math.max(0, x - (right - left));
        // When content shrinks, the offset is pulled back so the last cell does not leave a gap.
        if (scrollOffset > maxScrollOffset) {
            scrollTo(maxScrollOffset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // All touches come here, so child views never see them; taps reach items only through
        // onSingleTapUp.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
