/*
 * Lets a row of this ListView be dragged to a new position. On touch-down the row is captured as a
 * bitmap, which dispatchDraw paints under the finger. Each move asks a DragListener to swap rows
 * one step at a time, and the list scrolls while the finger is near the top or bottom edge. A
 * non-null dragBitmap marks a drag in progress: dispatchTouchEvent sets it, the move path and the
 * autoScroller Runnable check it, and stopDrag clears it and reports the drop. The listener
 * decides whether a drag or a swap may happen and does the visual effects, with defaults in
 * SimpleDragListener and DragItemListener.
 */
package com.miribex.instabokeh.widget.sticker_online.scrollviewPager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;

/**
 * 可拖拉拽的列表
 *
 */
public class DragListView extends ListView {
    // 上边缘的判定值
    private int topScrollZone;

    // 下边缘的判定值
    private int bottomScrollZone;

    // 按下时的位置
    private int downX, downY;

    /**
     * The row now standing in for the dragged item; replaced by the row at the new target after
     * each accepted swap, and cleared by stopDrag.
     */
    private View dragView;
    /**
     * Adapter position the dragged item holds now; it moves forward only when a swap is accepted.
     */
    private int originPosition;
    /**
     * Where the latest move places the item; this is the position reported to onDragDrop.
     */
    private int targetPosition;

    /**
     * Stays false until the first ACTION_MOVE of a drag, so onDragStart fires once per drag and
     * never for a press that does not move.
     */
    private boolean dragStarted = false;

    //位图
    private Bitmap dragBitmap;
    //touch时相对于Item的Y轴位置
    private int touchOffsetY;

    //事件监听回调
    private DragListener dragListener;

    //touch的坐标值
    private int touchX, touchY;

    public DragListView(Context context) {
        this(context, null);
    }

    public DragListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The autoScroller clears scrollScheduled and then replays updateDragPosition with the last
     * finger Y, which calls autoScroll again, so scrolling repeats while the finger stays in an
     * edge zone and stops once it leaves or stopDrag removes the callback.
     */
    public DragListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        autoScroller = new Runnable() {
            @Override
            public void run() {
                scrollScheduled = false;
                if (dragBitmap != null) {
                    lastScrollTime = System.currentTimeMillis();
                    updateDragPosition((int) lastTouchY);
                    invalidate();
                }
            }
        };
    }


    /**
     * The zones are recomputed on every size change. Example: at density 2 and height 1000 px,
     * topScrollZone is 160 and bottomScrollZone is 840, so a Y below 160 or above 840 can trigger
     * auto-scroll.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 上边缘的判定区域为80dp
        topScrollZone = dpToPx(getContext(), 80);
        // 下边缘的判定区域同为80dp
        bottomScrollZone = h - topScrollZone;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the rows, at the left edge, so it sits on top of them; subtracting
        // touchOffsetY keeps the finger at the same spot inside the image where it pressed the
        // row.
        if (dragBitmap != null && !dragBitmap.isRecycled()) {
            canvas.drawBitmap(dragBitmap, 0, touchY - touchOffsetY, null);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A drag left over from an earlier gesture is ended first, and that also fires
                // onDragDrop for it.
                stopDrag();

                downX = (int) ev.getX();
                downY = (int) ev.getY();

                //根据坐标找到对应的索引位置
                int position = pointToPosition(downX, downY);

                // pointToPosition gives -1 when no row is under the point, and this constant is
                // also -1; such a touch is handled as a plain list touch.
                if (position == MotionEvent.INVALID_POINTER_ID) {
                    return super.dispatchTouchEvent(ev);
                }

                originPosition = targetPosition = position;

                // 获取拖动的对应Item
                ViewGroup item = (ViewGroup) getChildAt(originPosition
                        - getFirstVisiblePosition());
                // getChildAt takes an index among visible children, hence the subtraction of the
                // first visible position; the cast requires every row view to be a ViewGroup.
                if (item == null) {
                    return super.dispatchTouchEvent(ev);
                }

                if (dragListener != null && dragListener.canStartDrag(item, downX, downY)) {

                    // 减掉上面不可移动部分的高度，得到Y坐标在Item中的相对位置
                    touchOffsetY = downY - item.getTop();

                    // onDragPrepare runs before the snapshot, so any change the listener makes to
                    // the row appears in the captured image.
                    dragListener.onDragPrepare(item);

                    // 开启item的绘图缓存
                    item.setDrawingCacheEnabled(true);
                    // 获取item的截图（首次使用）
                    dragBitmap = Bitmap.createBitmap(item
                            .getDrawingCache());

                    // 关闭绘图缓存
                    item.setDrawingCacheEnabled(false);

                    //生成投影Bitmap
                    Bitmap bitmap = dragListener.createDragBitmap(item, dragBitmap);

                    // A null from createDragBitmap means the listener made no image, so the raw
                    // row snapshot floats instead.
                    if (bitmap == null) {
                        bitmap = dragBitmap;
                    }

                    dragBitmap = bitmap;
                    //重置恢复状态
                    dragStarted = false;
                    touchY = downY;
                    touchX = downX;

                    //获取当前View实例
                    dragView = item;

                    //刷新整个VIEW,重新渲染Draw
                    invalidate();
                    // Consuming the down keeps it from the ListView, so the list neither scrolls
                    // nor clicks during the drag; with no listener, or a false from canStartDrag,
                    // the touch goes to the list.
                    return true;
                }


                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                if (dragBitmap != null) {
                    if (!dragStarted) {
                        // dragListener needs no null check here, because dragBitmap is only set
                        // after a listener approved the drag.
                        dragListener.onDragStart(targetPosition, dragView);
                        dragStarted = true;
                    }
                    // Y is clamped to 0 through the view height; a finger above the list counts as
                    // Y 0, which is still inside the top zone, so auto-scroll keeps going.
                    int y = (int) ev.getY();
                    //拖拽位置限制在控件范围内
                    if (y < 0) {
                        y = 0;
                    } else if (y > getHeight()) {
                        y = getHeight();
                    }

                    // Saved for autoScroller, which repeats the last position while the finger is
                    // held still.
                    lastTouchY = y;
                    updateDragPosition(y);

                    this.touchY = y;
                    this.touchX = (int) ev.getX();
                    //刷新整个VIEW,重新渲染Draw
                    invalidate();
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Only a drag in progress is ended here; the final coordinates become the drop
                // point given to onDragDrop.
                if (dragBitmap != null) {
                    this.touchX = (int) ev.getX();
                    this.touchY = (int) ev.getY();
                    stopDrag();
                    //刷新整个VIEW,重新渲染Draw
                    invalidate();
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            default:
                return super.dispatchTouchEvent(ev);
        }
    }

    private long lastScrollTime;
    private float lastTouchY;
    private boolean scrollScheduled = false;
    private int touchSlop;
    private static final int SCROLL_DELAY = 15;
    private static final int SCROLL_STEP = 6;

    private Runnable autoScroller;

    /**
     * 根据Y轴位置自动滑动列表
     *
     * @param y Y轴坐标位置（相对于控件）
     */
    public void autoScroll(int y) {
        // The step is +6 dp (the target row moves down, showing earlier rows) in the top zone when
        // Y is at least touchSlop above the down point, and −6 dp in the bottom zone when Y is at
        // least touchSlop below it. The slop check keeps a drag that starts inside a zone from
        // scrolling until the finger heads toward that edge. At density 2 the step is 12 px.
        int offset = 0;

        if (y < topScrollZone) {
            if (y <= downY - touchSlop) {
                offset = dpToPx(getContext(), SCROLL_STEP);
            }
        } else if (y > bottomScrollZone) {
            if (y >= downY + touchSlop) {
                offset = -dpToPx(getContext(), SCROLL_STEP);
            }
        }

        if (offset != 0) {
            // Scrolling works by moving the target row with setSelectionFromTop; if that row is
            // off screen, nothing scrolls.
            View targetView = getChildAt(targetPosition - getFirstVisiblePosition());

            if (targetView == null) {
                return;
            }

            int newTop = targetView.getTop() + offset;

            setSelectionFromTop(targetPosition, newTop);

            // At most one autoScroller post is pending at a time. The delay is 15 ms minus the
            // time since the last scroll when that is 15 ms or less, otherwise 15 ms: 5 ms since
            // the last scroll gives 10 ms, 40 ms gives 15.
            if (!scrollScheduled) {
                scrollScheduled = true;

                long timeSinceLastScroll = System.currentTimeMillis() - lastScrollTime;

                long delay = SCROLL_DELAY;

                if (timeSinceLastScroll <= delay) {
                    delay = delay - timeSinceLastScroll;
                }

                postDelayed(autoScroller, delay);
            }
        }
    }


    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 80 dp at density 1.5 is 120.5,
     * stored as 120.
     */
    public int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    /**
     * 检测view的滑动，
     *
     * @param touchedY 相对于控件的Y轴位置
     */
    public void updateDragPosition(int touchedY) {
        // The probe is at mid-width, so the row is found wherever the finger is across the list.
        int centerX = getWidth() / 2;


        // 根据触摸点的y坐标得到所对应的Item
        int position = pointToPosition(centerX, touchedY);

        // A touch over a gap or past the last row finds no row; only edge scrolling runs and the
        // target stays as it was.
        if (position == MotionEvent.INVALID_POINTER_ID) {
            // 触摸点可能在列表的上方或下方，此时只进行自动滑动
            autoScroll(touchedY);
            return;
        }

        // 开始进行滑动检测
        int step = originPosition > position ? -1 : 1;

        // Walks every position from the current origin to the row under the finger, ends included,
        // in the direction of travel, so a fast move over several rows gives one swap per row in
        // order. Example: origin 2 and finger over row 5 checks 2, 3, 4 and 5, and each accepted
        // swap moves originPosition, giving 2→3, 3→4, then 4→5.
        for (int i = originPosition; step > 0 ? i <= position : i >= position; i += step) {

            int index = i - getFirstVisiblePosition();

            // Positions that are not laid out have no child view and are skipped.
            if (index >= getChildCount() || index < 0) {
                continue;
            }

            View viewAtPosition = getChildAt(index);

            int top = viewAtPosition.getTop();

            // The row holding this row's top-left corner becomes the target, which is normally the
            // row itself.
            int indexAtTop = pointToPosition(0, viewAtPosition.getTop());

            if (indexAtTop != MotionEvent.INVALID_POINTER_ID) {
                targetPosition = indexAtTop;
            }

            // 处理极限值
            if (top < getChildAt(0).getTop()) {
                // A top above the first visible row pins the target to 0; one below the last
                // visible row's bottom pins it to the adapter's last position.
                targetPosition = 0;
            } else if (top > getChildAt(getChildCount() - 1).getBottom()) {
                targetPosition = getAdapter().getCount() - 1;
            }

            // Each step tries one swap, from originPosition to the target just set.
            swapDragItem(top);
        }

        //根据位置进行滑动
        autoScroll(touchedY);

    }

    /**
     * 交换并开始执行交换动画
     *
     * @param newPosition 新位置的绝对Y轴
     */
    private void swapDragItem(int newPosition) {
        if (targetPosition != originPosition) {
            if (dragListener != null && dragListener.canSwap(originPosition, targetPosition)) {
                View swapView = dragView;
                dragView = getChildAt(targetPosition
                        - getFirstVisiblePosition());
                dragListener.onSwapAnimate(originPosition, targetPosition, swapView, dragView);
                originPosition = targetPosition;
            }

        }
    }

    /**
     * Calls come in this order: canStartDrag, onDragPrepare and createDragBitmap on touch-down;
     * onDragStart on the first move; canSwap, then onSwapAnimate if approved, for each row
     * crossed; onDragDrop once when the drag ends.
     */
    public interface DragListener {
        /**
         * 判断是否允许开始拖动
         *
         * @param touchedView touch中的View
         * @param touchedX    touch的X轴
         * @param touchedY    touch的Y轴
         * @return 返回true时，表示允许拖动
         */
        boolean canStartDrag(View touchedView, int touchedX, int touchedY);

        /**
         * 拖动准备，在主要结合它绘制拖动效果
         *
         * @param preparedView 将开始拖动显示的View
         */
        void onDragPrepare(View preparedView);

        /**
         * 创建拖动View的投影Bitmap
         *
         * @param item         点击拖动的Item
         * @param oldBitmap    点击拖动的Item的Bitmap
         * @return 如果创建失败返回null
         */
        Bitmap createDragBitmap(View item, Bitmap oldBitmap);

        /**
         * 判断是否允许交换该条数据
         *
         * @param fromPosition 原索引
         * @param toPotision   目标索引
         * @return true时，允许
         */
        boolean canSwap(int fromPosition, int toPotision);

        /**
         * 开始交换动画
         *
         * @param fromPosition 原位置索引
         * @param toPotision   目错位置索引
         * @param fromView     原位置View
         * @param toView       目标位置View，需要隐藏的View
         */
        void onSwapAnimate(int fromPosition, int toPotision, View fromView, View toView);

        /**
         * 刚初始化拖动View时调用该函数
         *
         * @param startPosition 开始拖动的View的位置
         * @param startView     开始拖动View
         */
        void onDragStart(int startPosition, View startView);

        /**
         * 拖拉拽拖放
         *  @param dropPosition 拖拉拽拖放到的位置,
         * @param dropView     拖拉拽拖放进行显示的View,
         * @param top          dropView的top
         * @param responseX    拖拉拽拖放时的点击的X轴坐标位置
         * @param responseY    拖拉拽拖放时的点击的Y轴坐标位置
         */
        void onDragDrop(int dropPosition, View dropView, int top, int responseX, int responseY);

    }

    /**
     * 停止拖动
     */
    public void stopDrag() {
        // The bitmap is recycled and nulled before onDragDrop, so the drag already counts as over
        // inside the callback; top is the floating image's last top edge. With no drag in progress
        // no callback fires, but a pending auto-scroll is still removed.
        if (dragBitmap != null) {

            dragBitmap.recycle();
            dragBitmap = null;

            if (dragListener != null) {
                dragListener.onDragDrop(targetPosition, dragView, touchY - touchOffsetY, touchX, touchY);
            }
        }

        if (dragView != null) {
            dragView = null;
        }

        scrollScheduled = false;

        removeCallbacks(autoScroller);
    }

    public DragListener getDragListener() {
        return dragListener;
    }

    public void setDragItemListener(DragListener listener) {
        this.dragListener = listener;
    }

    /**
     * 拖动交换位置后可能导致View中某些布局位置、可见性等改变，{@link SimpleDragListener#onDragDrop(int, View, int, int, int)}加入{@link AlphaAnimation}，在动画过程中
     * 当某些布局位置、可见性等发生改变时，动画会回调到该抽象类的{@link SimpleDragListener#onDropFinished()}方法中。
     * {@link SimpleDragListener#onDropFinished()} ：该方法将会在拖动放置时，且动画执行完毕时触发
     */
    public abstract static class SimpleDragListener implements DragListener {

        /**
         * Shows the row again. When the floating image ended more than a fifth of a row height
         * away from it, the row fades in from half opacity over 150 ms and then onDropFinished
         * runs. Example: a 100 px row has a 20 px threshold, so an image top of 130 against a row
         * top of 100 fades; within 20 px neither the fade nor onDropFinished happens.
         */
        @Override
        public void onDragDrop(int dropPosition, View dropView, int top, int responseX, int responseY) {
            //交给外部进行对Adapter操作，结束执行
            dropView.setVisibility(View.VISIBLE);

            if (Math.abs(top - dropView.getTop()) > dropView.getHeight() / 5) {
                AlphaAnimation animation = new AlphaAnimation(0.5f, 1.0f);
                animation.setDuration(150);
                dropView.clearAnimation();
                dropView.startAnimation(animation);

                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        onDropFinished();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

        }

        /**
         * 拖动结束
         */
        public void onDropFinished() {

        }

        @Override
        public void onSwapAnimate(int fromPosition, int toPotision, View fromView, View toView) {
            if (null != fromView) {
                int height;
                if (fromPosition > toPotision) {
                    height = -fromView.getHeight();
                } else {
                    height = fromView.getHeight();
                }

                TranslateAnimation animation = new TranslateAnimation(0, 0, height, 0);
                animation.setDuration(200);
                fromView.clearAnimation();
                fromView.startAnimation(animation);
                fromView.setVisibility(View.VISIBLE);
            }

            if (toView != null) {
                toView.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Hides the pressed row, so only the floating image shows while dragging.
         */
        @Override
        public void onDragStart(int startPosition, View startView) {
            if (startView != null) {
                startView.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * The settings list's names for the listener calls; each is routed to the matching
     * SimpleDragListener call.
     */
    public abstract static class DragItemListener extends SimpleDragListener {
        /**
         * These two hooks make the decisions: canDrag answers canStartDrag, and swapItems answers
         * canSwap.
         */
        public abstract boolean canDrag(View view, int x, int y);

        public abstract boolean swapItems(int from, int to);

        public void beforeDrawingCache(View view) {
        }

        /**
         * Returning the given snapshot unchanged floats the plain row image.
         */
        public Bitmap afterDrawingCache(View view, Bitmap bitmap) {
            return bitmap;
        }

        /**
         * By default this keeps SimpleDragListener's slide-and-hide effect.
         */
        public void onItemsSwapped(int from, int to, View fromView, View toView) {
            super.onSwapAnimate(from, to, fromView, toView);
        }

        /**
         * Despite its name, this five-argument hook runs at drop time through onDragDrop and by
         * default does SimpleDragListener's fade. The four-argument onDragStart inherited from
         * SimpleDragListener still hides the row when the drag starts.
         */
        public void onDragStart(int position, View view, int top, int x, int y) {
            super.onDragDrop(position, view, top, x, y);
        }

        /**
         * Runs when the drop fade ends, reached through onDropFinished.
         */
        public void onDragEnd() {
            super.onDropFinished();
        }

        /**
         * The interface methods are final and only forward to the hooks above, so subclasses
         * change behaviour only through those hooks.
         */
        @Override
        public final boolean canStartDrag(View touchedView, int touchedX, int touchedY) {
            return canDrag(touchedView, touchedX, touchedY);
        }

        @Override
        public final void onDragPrepare(View preparedView) {
            beforeDrawingCache(preparedView);
        }

        @Override
        public final Bitmap createDragBitmap(View item, Bitmap oldBitmap) {
            return afterDrawingCache(item, oldBitmap);
        }

        @Override
        public final boolean canSwap(int fromPosition, int toPotision) {
            return swapItems(fromPosition, toPotision);
        }

        @Override
        public final void onSwapAnimate(int fromPosition, int toPotision, View fromView, View toView) {
            onItemsSwapped(fromPosition, toPotision, fromView, toView);
        }

        @Override
        public final void onDragDrop(int dropPosition, View dropView, int top, int responseX, int responseY) {
            onDragStart(dropPosition, dropView, top, responseX, responseY);
        }

        @Override
        public final void onDropFinished() {
            onDragEnd();
        }
    }
}
