/*
 * Shows an overlay, inflated from a layout that holds a container for a native ad, and reports how
 * long it stayed up as an analytics event. show stamps the start time and makes the overlay
 * visible. hide sends the elapsed seconds, if a show has happened, and removes the overlay from
 * layout.
 */
package com.garnobex.ai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garnobex.ai.R;
import com.garnobex.ai.utis.FlurryEventUtils;

public class ViewAINativeAdProcessing extends ConstraintLayout {

    private Context mContext;
    private long mStarShowTime;

    public ViewAINativeAdProcessing(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ViewAINativeAdProcessing(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ViewAINativeAdProcessing(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Returns the container in the inflated layout where callers place the ad view; every
     * constructor runs initView, so the layout is already inflated.
     */
    public ViewGroup getNativeAdParent() {
        return (ViewGroup) findViewById(R.id.fl_native);
    }

    protected void initView() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.dialog_task_ad_processing, this, true);
    }

    public void show() {
        mStarShowTime = System.currentTimeMillis();
        setVisibility(VISIBLE);
    }

    public void hide() {
        // Zero means show was never called, so no event is sent. The stamp is not cleared here, so
        // a second hide without a new show measures from the old show. Integer division drops the
        // remainder, so 2500 ms reports "2".
        if (mStarShowTime != 0) {
            FlurryEventUtils.sendFlurryEvent("AI_processing_time", "df", "" + (System.currentTimeMillis() - mStarShowTime) / 1000);
        }
        setVisibility(GONE);
    }


}
