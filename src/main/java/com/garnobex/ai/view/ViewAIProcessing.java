/*
 * Shows a processing overlay whose TextSwitcher cycles waiting messages through TextSwitcherAnim,
 * and keeps that cycling running only while the overlay is both attached and visible. show and
 * onAttachedToWindow start it, while hide and onDetachedFromWindow stop it.
 */
package com.garnobex.ai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextSwitcher;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garnobex.ai.R;

public class ViewAIProcessing extends ConstraintLayout {

    private Context mContext;
    TextSwitcher mTextSwitcher;
    TextSwitcherAnim mTextSwitcherAnim;

    public ViewAIProcessing(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ViewAIProcessing(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();

    }

    public ViewAIProcessing(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }

    protected void initView() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.dialog_tsak_processing, this, true);
        // The switcher must be looked up before TextSwitcherAnim is built, since its constructor
        // sets the switcher's animations and view factory right away.
        mTextSwitcher = findViewById(R.id.text_switcher);
        // Building TextSwitcherAnim already starts flipping, so it is stopped until the overlay is attached and shown.
        mTextSwitcherAnim = new TextSwitcherAnim(mContext, mTextSwitcher);
        mTextSwitcherAnim.stopFlipping();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts on reattach only when visible, so an attached but hidden overlay does not start
        // cycling.
        if (mTextSwitcherAnim != null && isShow()) {
            mTextSwitcherAnim.startFlipping();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped before detaching so the self-reposting runnable does not keep updating a view
        // that is off the window.
        if (mTextSwitcherAnim != null) {
            mTextSwitcherAnim.stopFlipping();
        }
        super.onDetachedFromWindow();

    }

    public void show() {
        setVisibility(VISIBLE);
        if (mTextSwitcherAnim != null) {
            mTextSwitcherAnim.startFlipping();
        }
    }

    public void hide() {
        // Without this stop, the runnable would keep reposting itself every 1800 ms while the
        // overlay is gone.
        setVisibility(GONE);
        if (mTextSwitcherAnim != null) {
            mTextSwitcherAnim.stopFlipping();
        }
    }


}
