/*
 * An ImageView that swallows any Exception thrown while measuring: it first records the raw
 * measure specs as its size, then lets ImageView measure, so if that throws, the size recorded
 * first stays in place.
 */
package com.miribex.instabokeh.widget.sticker_online.online;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class MeasureImageView extends ImageView {

	public MeasureImageView(Context context) {
		super(context);
	}

	public MeasureImageView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public MeasureImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    try {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Exception e) {
	        return;
        }
	}
}
