/*
 * Shows a row or column of dot images, one per page, and highlights the dot for the current
 * ViewPager page. Layout attributes are read once at construction, and missing sizes fall back to
 * 5 dp. setViewPager builds the dots and registers a page listener. Its onPageSelected swaps the
 * drawable on the previously lit dot and the newly selected one, with currentIndex tracking which
 * dot is lit.
 */
package com.miribex.instabokeh.widget.sticker_online.scrollviewPager;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.miribex.instabokeh.R;

public class FilterCircleIndicator extends LinearLayout {

    private ViewPager viewPager;

    /**
     * -1 means not set; applyDefaults turns any negative value into 5 dp.
     */
    private int indicatorMargin = -1;//指示点间隔
    private int indicatorWidth = -1;
    private int indicatorHeight = -1;
    //被选中的点
    private int selectedDrawable = R.drawable.white_radius;
    /**
     * Unselected dots use the selected drawable unless ci_drawable_unselected is given, so by
     * default both states look the same.
     */
    private int unselectedDrawable = selectedDrawable;
    //当前被选中的点索引
    private int currentIndex = -1;

    public FilterCircleIndicator(Context context) {
        super(context);
        initialize(context, null);
    }

    public FilterCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public FilterCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }


    /**
     * Attributes are read before defaults so that only missing values get filled in; without
     * attrs, orientation and gravity keep LinearLayout's own defaults.
     */
    private void initialize(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        applyDefaults(context);
    }

    private void applyDefaults(Context context) {
        if (indicatorWidth < 0) {
            indicatorWidth = dpToPx(5);
        }

        if (indicatorHeight < 0) {
            indicatorHeight = dpToPx(5);
        }

        if (indicatorMargin < 0) {
            indicatorMargin = dpToPx(5);
        }

        // A resource id of 0 names no resource, so the white dot is put back.
        if (selectedDrawable == 0) {
            selectedDrawable = R.drawable.white_radius;
        }

        if (unselectedDrawable == 0) {
            unselectedDrawable = selectedDrawable;
        }
    }

    public int dpToPx(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }


    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        // Missing dimensions come back as -1 for applyDefaults to fill. Orientation is vertical
        // only when ci_orientation equals VERTICAL, otherwise horizontal; a missing or negative
        // gravity gives centered.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);
        indicatorWidth = a.getDimensionPixelSize(R.styleable.CircleIndicator_ci_width, -1);
        indicatorHeight = a.getDimensionPixelSize(R.styleable.CircleIndicator_ci_height, -1);
        indicatorMargin = a.getDimensionPixelSize(R.styleable.CircleIndicator_ci_margin, -1);
        selectedDrawable = a.getResourceId(R.styleable.CircleIndicator_ci_drawable, R.drawable.white_radius);
        unselectedDrawable = a.getResourceId(R.styleable.CircleIndicator_ci_drawable_unselected, selectedDrawable);

        setOrientation(a.getInt(R.styleable.CircleIndicator_ci_orientation, -1) == VERTICAL ? VERTICAL : HORIZONTAL);

        int gravity = a.getInt(R.styleable.CircleIndicator_ci_gravity, -1);

        setGravity(gravity >= 0 ? gravity : Gravity.CENTER);

        a.recycle();
    }

    /**
     * The old pager's listener is removed first. A null pager, or one without an adapter, returns
     * early and leaves the existing dots with no listener. count comes from the caller, not from
     * the adapter.
     */
    public void setViewPager(ViewPager viewPager, int count) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }

        // Reset so the first onPageSelected does not try to clear a dot from the old set.
        currentIndex = -1;

        createIndicators(count);

        // Removing before adding avoids registering twice when the same pager is set again; the
        // call that follows lights the dot for the current page.
        this.viewPager.removeOnPageChangeListener(pageChangeListener);
        this.viewPager.addOnPageChangeListener(pageChangeListener);
        pageChangeListener.onPageSelected(this.viewPager.getCurrentItem());
    }


    private void createIndicators(int count) {
        removeAllViews();
        // With zero or one page, no dots are shown.
        if (count <= 1) {
            return;
        }
        int orientation = getOrientation();
        for (int i = 0; i < count; i++) {
            addIndicator(orientation, unselectedDrawable);
        }
    }

    private void addIndicator(int orientation, int drawable) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(drawable);
        // addView with a width and height creates LinearLayout parameters, which the cast below
        // needs. Margins go on both sides along the orientation, so neighbouring dots are twice
        // indicatorMargin apart, 10 dp by default.
        addView(imageView, indicatorWidth, indicatorHeight);
        LayoutParams params = (LayoutParams) imageView.getLayoutParams();
        if (orientation == HORIZONTAL) {
            params.leftMargin = params.rightMargin = indicatorMargin;
        } else {
            params.topMargin = params.bottomMargin = indicatorMargin;
        }
        imageView.setLayoutParams(params);
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int itemPosition, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int itemPosition) {
            // getChildAt gives null for an index with no dot, so a page beyond the dot count
            // lights nothing yet still becomes currentIndex.
            if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 0) {
                if (currentIndex >= 0) {
                    ImageView imageView = (ImageView) getChildAt(currentIndex);
                    if (imageView != null) {
                        imageView.setImageResource(unselectedDrawable);
                    }
                }
                ImageView imageView = (ImageView) getChildAt(itemPosition);
                if (imageView != null) {
                    imageView.setImageResource(selectedDrawable);
                }
                currentIndex = itemPosition;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
