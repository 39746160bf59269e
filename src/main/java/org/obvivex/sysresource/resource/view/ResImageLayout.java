/*
 * A LinearLayout that keeps selection settings for an image list: a selected location and a
 * background drawable for the selected view. Setting an adapter clears the existing child views,
 * and the other setters store values in fields.
 */
package org.obvivex.sysresource.resource.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import org.obvivex.sysresource.resource.widget.ResourceListAdapter;

public class ResImageLayout extends LinearLayout {

	public ResImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The context is kept in a field as well as passed to the superclass.
		this.context = context;
	}

	private Context context;

	public void setAdapter(ResourceListAdapter adapter) {
		this.removeAllViews();
	}

	public void setOnItemClickListener(OnItemClickListener onitemclicklistener) {

	}

	/**
	 * Starts at -1 until setSelectImageLocation is called.
	 */
	private int selectImageLocation = -1;

	public void setSelectImageLocation(int selectImageLocation) {
		this.selectImageLocation = selectImageLocation;
	}

	/**
	 * Stays null until a drawable is supplied.
	 */
	private Drawable selectViewBackImage = null;

	public void setSelectViewBackImage(Drawable selectViewBackImage) {
		this.selectViewBackImage = selectViewBackImage;
	}

	private View selectedView = null;

	public interface OnItemClickListener {

	}

}
