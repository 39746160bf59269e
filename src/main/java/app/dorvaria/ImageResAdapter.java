/*
 * Binds a list of WBRes items to fixed-size cells, each showing a bitmap icon, a solid color or a
 * gradient, with an optional caption strip. The constructor and loadItems fill the item list from
 * a ResourceList for one category, after recycleViews has released the bitmaps of every holder
 * created so far. getView inflates a cell once per convertView and records its holder in holders
 * so that recycleViews can reach it later. When a cell is reused, getView recycles the bitmap it
 * held before binding the new item. Until setItemSize is called, itemWidth and itemSpacing stay 0
 * and itemHeight is 50 dp converted to pixels.
 */
package app.dorvaria;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miribex.libsquare.R;

import java.util.ArrayList;
import java.util.List;

import bgcolor.ColorRes;
import gradient.GradientRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysutillib.view.image.BorderImageView;
import display.DensityUtil;

public class ImageResAdapter extends BaseAdapter {
    private Context context;
    /**
     * Raw list of WBRes entries in the order ResourceList returns them; getView casts each one
     * back to WBRes.
     */
    private List items;
    /**
     * Every ViewHolder created by getView, kept so recycleViews can recycle their bitmaps; it
     * grows by one per inflated cell and is emptied only by recycleViews.
     */
    private List holders;
    /**
     * Pixel sizes after dp conversion. Each cell's container is itemWidth plus itemSpacing wide,
     * and the image sits inside it with half the spacing on each side.
     */
    int itemWidth;
    int itemSpacing;
    int itemHeight;

    /**
     * Per-cell views cached in the convertView tag; bitmap is the icon this cell currently shows,
     * and the cell recycles it when it is rebound or released.
     */
    public final class ViewHolder {
        public View container;
        public TextView label;
        public BorderImageView image;
        public Bitmap bitmap;
    }


    public ImageResAdapter(Context context, int category) {
        // Both lists must exist before loadItems runs, because loadItems starts with recycleViews,
        // which walks holders and clears items.
        this.items = new ArrayList();
        this.holders = new ArrayList();

        this.context = context;

        // Default height of 50 dp in pixels, replaced by setItemSize; width and spacing have no
        // default and start at 0.
        this.itemHeight = DensityUtil.dip2px(context, 50.0f);

        loadItems(category);
    }

    /**
     * Releases every cell's bitmap and empties both lists, so getCount returns 0 until items are
     * loaded again. getView sets image content only through setImageBitmap, which is why the
     * drawable below is read as a BitmapDrawable.
     */
    public void recycleViews() {

        if (this.items != null) {
            this.items.clear();
        }

        for (int i = 0; i < this.holders.size(); i++) {
            ViewHolder viewholder = (ViewHolder) this.holders.get(i);

            Drawable d = viewholder.image.getDrawable();
            if (d != null) {
                BitmapDrawable bd = (BitmapDrawable) d;

                // Clears any color or gradient background and unhooks the drawable from the view
                // before its bitmap is recycled.
                viewholder.image.setBackgroundResource(0);
                bd.setCallback(null);

                Bitmap b = bd.getBitmap();
                if (b != null && !b.isRecycled()) {
                    b.recycle();
                }
            }
            // The isRecycled check skips a bitmap that was already recycled through the drawable
            // above, which is usually the same one.
            viewholder.image.setImageBitmap(null);
            if (viewholder.bitmap != null && !viewholder.bitmap.isRecycled()) {
                viewholder.bitmap.recycle();
            }
            viewholder.bitmap = null;

        }

        holders.clear();

    }

    /**
     * Replaces the current items: all cells are released first, then each entry of a ResourceList
     * built for the category is appended. notifyDataSetChanged is not called here, so a bound view
     * refreshes only if the caller triggers it.
     */
    public void loadItems(int category) {
        recycleViews();
        ResourceList list = new ResourceList(context, category);
        int count = list.getCount();
        for (int i = 0; i < count; i++) {
            items.add(list.get(i));
        }
    }

    // Sizes are given in dp; the spacing is split between the left and right margins
    public void setItemSize(int height, int width, int spacing) {
        // For example, at a density where dip2px doubles its input, setItemSize(60, 50, 10) gives
        // itemHeight 120, itemWidth 100 and itemSpacing 20 pixels.
        this.itemHeight = DensityUtil.dip2px(context, height);
        this.itemWidth = DensityUtil.dip2px(context, width);
        this.itemSpacing = DensityUtil.dip2px(context, spacing);
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change meaning after loadItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // A fresh cell is inflated against parent without being attached, which gives its root
            // layout params from parent, so they are non-null below.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.square_view_image_bg_icon_item, parent, false);
            ViewGroup.LayoutParams localLayoutParams = convertView.getLayoutParams();

            localLayoutParams.height = itemHeight;
            localLayoutParams.width = itemWidth;

            holder = new ViewHolder();
            holder.image = (BorderImageView) convertView.findViewById(R.id.img_icon);
            holder.container = convertView.findViewById(R.id.FrameLayout1);
            holder.label = ((TextView) convertView.findViewById(R.id.img_text));

            convertView.setTag(holder);
            // Registered so recycleViews can later release this cell's bitmap.
            holders.add(holder);
        } else {
            // In a reused cell the old bitmap is removed from the view first and then recycled, so
            // the view never draws a recycled bitmap.
            holder = (ViewHolder) convertView.getTag();
            holder.image.setImageBitmap(null);

            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }

            holder.bitmap = null;
        }

        WBRes res = (WBRes) items.get(position);

        // The caption is reset on every bind, because a reused cell may still show the text and
        // background of its previous item.
        holder.label.setVisibility(View.GONE);
        holder.label.setText("");
        convertView.findViewById(R.id.img_text_container).setBackgroundColor(Color.TRANSPARENT);
        if (res.isShowText()) {
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setText(res.getShowText());
            holder.label.setTextColor(res.getTextColor());
            //有背景
            if (res.isShowTextBg()) {
                // The caption strip is stretched to the image width before it is colored.
                convertView.findViewById(R.id.img_text_container)
                        .getLayoutParams().width = this.itemWidth;
                convertView.findViewById(R.id.img_text_container)
                        .setBackgroundColor(res.getTextBgColor());
            }
        }

        // Three item kinds are handled; any other WBRes subclass gets only the caption setup
        // above.
        if (res instanceof LocalImageRes) {
            LocalImageRes localImageRes = (LocalImageRes) res;

            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }

            // Each branch sizes the cell the same way. With itemWidth 100 and itemSpacing 20 the
            // container is 120 wide and the image gets 10 on each side. Integer halving drops a
            // pixel for odd spacing, so a spacing of 5 gives margins of 2.
            holder.container.getLayoutParams().height = this.itemHeight;
            holder.container.getLayoutParams().width = this.itemWidth + this.itemSpacing;
            FrameLayout.LayoutParams ivLayoutParams = (FrameLayout.LayoutParams) holder.image.getLayoutParams();
            // The params are cast to FrameLayout params, so img_icon must sit inside a
            // FrameLayout; the else branch covers only the case where params are missing.
            if (ivLayoutParams != null) {
                ivLayoutParams.width = this.itemWidth;
                ivLayoutParams.height = this.itemHeight;
            } else {
                ivLayoutParams = new FrameLayout.LayoutParams(this.itemWidth, this.itemHeight);
            }

            ivLayoutParams.leftMargin = this.itemSpacing / 2;
            ivLayoutParams.rightMargin = this.itemSpacing / 2;
            holder.image.setLayoutParams(ivLayoutParams);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);

            holder.bitmap = null;
            // The icon is read while binding; for cache-located icons LocalImageRes decodes a new
            // bitmap from the file each time, and this cell then owns it.
            holder.bitmap = localImageRes.getIconBitmap();
            holder.image.setImageBitmap(holder.bitmap);
        } else if (res instanceof ColorRes) {
            ColorRes colorRes = (ColorRes) res;

            holder.image.setImageBitmap(null);

            holder.container.getLayoutParams().height = this.itemHeight;
            holder.container.getLayoutParams().width = this.itemWidth + this.itemSpacing;
            FrameLayout.LayoutParams ivLayoutParams = (FrameLayout.LayoutParams) holder.image.getLayoutParams();
            if (ivLayoutParams != null) {
                ivLayoutParams.width = this.itemWidth;
                ivLayoutParams.height = this.itemHeight;
            } else {
                ivLayoutParams = new FrameLayout.LayoutParams(this.itemWidth, this.itemHeight);
            }
            ivLayoutParams.leftMargin = this.itemSpacing / 2;
            ivLayoutParams.rightMargin = this.itemSpacing / 2;
            holder.image.setLayoutParams(ivLayoutParams);

            holder.image.setImageBitmap(null);
            // A solid color is drawn as the image background, while the image content is left
            // empty.
            Drawable color = new ColorDrawable(colorRes.getColorValue());
            color.setBounds(0, 0, holder.image.getWidth(), holder.image.getHeight());
            holder.image.setBackground(color);
            holder.image.invalidate();

            // A color cell owns no bitmap, so any previous one is released and the field is
            // cleared.
            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }

            holder.bitmap = null;
        } else if (res instanceof GradientRes) {
            GradientRes gradientRes = (GradientRes) res;

            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }

            holder.container.getLayoutParams().height = this.itemHeight;
            holder.container.getLayoutParams().width = this.itemWidth + this.itemSpacing;
            FrameLayout.LayoutParams ivLayoutParams = (FrameLayout.LayoutParams) holder.image.getLayoutParams();
            if (ivLayoutParams != null) {
                ivLayoutParams.width = this.itemWidth;
                ivLayoutParams.height = this.itemHeight;
            } else {
                ivLayoutParams = new FrameLayout.LayoutParams(this.itemWidth, this.itemHeight);
            }

            ivLayoutParams.leftMargin = this.itemSpacing / 2;
            ivLayoutParams.rightMargin = this.itemSpacing / 2;
            holder.image.setLayoutParams(ivLayoutParams);
            holder.image.setImageBitmap(null);

            Drawable temp = gradientRes.getGradientDrawable();
            temp.setBounds(0, 0, holder.image.getWidth(), holder.image.getHeight());
            // newDrawable gives this cell its own drawable built from the shared constant state,
            // instead of setting the resource's drawable on the view directly.
            GradientDrawable mDrawable = (GradientDrawable) temp.getConstantState().newDrawable();

            holder.image.setBackground(mDrawable);
        }

        holder.image.invalidate();
        return convertView;
    }
}
