/*
 * A LinearLayout that inflates the share_op layout into itself and attaches a click listener to
 * each of three FrameLayouts found by id.
 */
package com.miribex.instabokeh.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.miribex.instabokeh.R;

public class ShareOp extends LinearLayout {


	public interface OnShareOpListener {

	}

	private FrameLayout saveLayout,instagramLayout,moreLayout;



	public void setOnShareOpListener(OnShareOpListener listener) {

	}
	
	/**
	 * Both constructors run initViews, so a view built in code and one inflated from XML get the
	 * same children.
	 */
	public ShareOp(Context context) {
		super(context);
		initViews(context);
	}

	public ShareOp(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	/**
	 * Inflating with attachToRoot true makes the layout's views children of this view, which the
	 * lookups below rely on. An id that is missing or not a FrameLayout makes the cast or
	 * setOnClickListener throw.
	 */
	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.share_op, this, true);


		saveLayout = (FrameLayout) this.findViewById(R.id.ly_save);
		saveLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});

		instagramLayout = (FrameLayout) this.findViewById(R.id.ly_instagram);
		instagramLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});


		moreLayout = (FrameLayout) this.findViewById(R.id.ly_more);
		moreLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});


	}

}
