/*
 * Loading overlay that inflates the loading_ad layout into itself and toggles its own visibility;
 * all three constructors run the same inflation.
 */
package com.garnobex.ai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garnobex.ai.R;

public class LoadindAdView extends ConstraintLayout {
    private Context mContext;

    public LoadindAdView(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    protected void initView(Context context){
        LayoutInflater layoutInflater =
                (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.loading_ad, this, true);
    }

    public LoadindAdView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    /**
     * Hiding is posted to the view's message queue while show applies at once. A hide followed by
     * a show in the same pass therefore ends invisible, and isShow keeps returning true until the
     * posted hide runs.
     */
    public void hide(){
        post(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.INVISIBLE);
            }
        });
    }

    public void show(){
        setVisibility(View.VISIBLE);
    }

    public boolean isShow(){
        return getVisibility() == View.VISIBLE;
    }

    public LoadindAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }
}
