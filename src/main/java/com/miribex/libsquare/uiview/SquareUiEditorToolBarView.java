/*
 * Provides an editor toolbar that inflates square_ui_editor_toolbar_view into this FrameLayout and
 * attaches a click listener to each of its six tool items. Both constructors run the same setup,
 * so the child views exist whichever constructor the view is created through.
 */
package com.miribex.libsquare.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.miribex.libsquare.R;

public class SquareUiEditorToolBarView extends FrameLayout{

	public interface OnEditorToolListener {
	}

	public SquareUiEditorToolBarView(Context context) {
		super(context);
		initClickListeners(context);
	}

	public SquareUiEditorToolBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initClickListeners(context);
	}

	/**
	 * Inflation has to come before the findViewById calls. Each lookup assumes the layout defines
	 * that id; a missing id returns null and setOnClickListener then throws NullPointerException.
	 */
	private void initClickListeners(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot true the inflated items become children of this view, which is why
		// findViewById on this can reach them.
		inflater.inflate(R.layout.square_ui_editor_toolbar_view, this, true);
		// the items take clicks but trigger no action
		findViewById(R.id.item_fill).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		findViewById(R.id.item_square).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		findViewById(R.id.item_horizontal).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		findViewById(R.id.item_vertial).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		findViewById(R.id.item_left).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		findViewById(R.id.item_right).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

	}

	public void setOnSquareUiEditorToolBarViewListner(OnEditorToolListener changedListener) {
	}

}
