/*
 * Builds the cells of a resource list, each a FrameLayout with an ImageView at child 0 and a
 * TextView at child 1. getView reapplies the current size and style settings on every bind, so
 * setter changes show at the next notifyDataSetChanged. Icons are read from the WBRes on first
 * bind and cached by position. notifyItemLoaded and notifyItemFailed change that cache and the
 * selection, then rebind. dispose recycles the cached icons.
 */
package org.obvivex.sysresource.resource.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.obvivex.sysresource.resource.WBRes;

/**
 * Cells of a horizontal resource list: the icon of each resource, its label when the resource
 * shows text, and a highlight on the selected cell. Sizes are in dp. Icons are read once and
 * kept until dispose.
 */
public class ResourceListAdapter extends BaseAdapter {
    private Context context;
    /**
     * reses.length is read in the constructor, so reses must be non-null when the adapter is
     * built.
     */
    private WBRes[] reses;
    /**
     * Parallel to reses by index; a null or recycled entry is read again at the next bind.
     */
    private Bitmap[] icons;
    /**
     * -1 means no cell is highlighted.
     */
    private int selectPosition = -1;
    /**
     * Sizes in dp; negative values such as MATCH_PARENT (-1) and WRAP_CONTENT (-2) pass through
     * dp() unchanged.
     */
    private int itemWidth = 60;
    private int itemHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    private int imageWidth = 50;
    private int imageHeight = 50;
    private int textSize = 12;
    private int textColor = Color.WHITE;
    private int titleHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int titleWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int borderColor = Color.GRAY;
    private boolean borderEnabled = false;
    /**
     * Passed straight to setPadding, so this one is in pixels, not dp.
     */
    private int borderWidth = 0;
    /**
     * White at half opacity, drawn over the selected cell.
     */
    private int highlightColor = Color.argb(128, 0xff, 0xff, 0xff);
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

    public ResourceListAdapter(Context context, WBRes[] reses) {
        this.context = context;
        this.reses = reses;
        this.icons = new Bitmap[reses.length];
    }

    @Override
    public int getCount() {
        return reses == null ? 0 : reses.length;
    }

    @Override
    public Object getItem(int position) {
        return reses[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private int dp(int value) {
        // Negative layout constants must not be scaled: dp(-1) stays MATCH_PARENT, while dp(60) on
        // a density-2 screen gives 120 px.
        if (value < 0) {
            return value;
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is assumed to be a cell built here, with its children in this order.
        FrameLayout cell = (FrameLayout) convertView;
        ImageView image;
        TextView label;
        if (cell == null) {
            cell = new FrameLayout(context);
            image = new ImageView(context);
            label = new TextView(context);
            cell.addView(image);
            cell.addView(label);
        } else {
            image = (ImageView) cell.getChildAt(0);
            label = (TextView) cell.getChildAt(1);
        }
        // Params are rebuilt on every bind so that size setters also reach recycled cells.
        cell.setLayoutParams(new AbsListView.LayoutParams(dp(itemWidth), dp(itemHeight)));
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(dp(imageWidth), dp(imageHeight), Gravity.CENTER);
        image.setLayoutParams(imageParams);
        image.setScaleType(scaleType);
        if (borderEnabled) {
            image.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);
            image.setBackgroundColor(borderColor);
        }
        WBRes res = reses[position];
        if (icons[position] == null || icons[position].isRecycled()) {
            // The resource gets the context before its icon is read.
            res.setContext(context);
            icons[position] = res.getIconBitmap();
        }
        image.setImageBitmap(icons[position]);

        if (res.isShowText()) {
            label.setVisibility(View.VISIBLE);
            label.setText(res.getShowText());
            label.setTextColor(textColor);
            label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            label.setGravity(Gravity.CENTER);
            label.setLayoutParams(new FrameLayout.LayoutParams(dp(titleWidth), dp(titleHeight), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            if (res.isShowTextBg()) {
                label.setBackgroundColor(res.getTextBgColor());
            } else {
                label.setBackgroundColor(Color.TRANSPARENT);
            }
        } else {
            label.setVisibility(View.GONE);
        }
        // The highlight is a foreground, so it covers the icon and label; other cells get null,
        // which clears a highlight left on a recycled cell.
        cell.setForeground(position == selectPosition ? new android.graphics.drawable.ColorDrawable(highlightColor) : null);
        return cell;
    }

    public void setSelectPosition(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    /** A row's resource is ready (e.g. downloaded): its icon is read again. */
    public void notifyItemLoaded(int position) {
        // Dropping the cached icon makes the next bind read it again from the resource.
        icons[position] = null;
        notifyDataSetChanged();
    }

    /** A row's resource could not be had: it is no longer shown as selected. */
    public void notifyItemFailed(int position) {
        if (selectPosition == position) {
            selectPosition = -1;
        }
        notifyDataSetChanged();
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setImageSize(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    /** The cell width with the image size in it. */
    public void setImageSize(int itemWidth, int imageWidth, int imageHeight) {
        this.itemWidth = itemWidth;
        setImageSize(imageWidth, imageHeight);
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    /** -1 fills the cell, -2 wraps the text. */
    public void setTitleWidth(int titleWidth) {
        this.titleWidth = titleWidth;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderEnabled(boolean borderEnabled) {
        this.borderEnabled = borderEnabled;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /** Recycles the icons read so far; the cells must not draw them after this. */
    public void dispose() {
        // Entries are nulled as well, so a later bind reads fresh icons instead of drawing
        // recycled ones.
        for (int i = 0; i < icons.length; i++) {
            if (icons[i] != null && !icons[i].isRecycled()) {
                icons[i].recycle();
            }
            icons[i] = null;
        }
    }
}
