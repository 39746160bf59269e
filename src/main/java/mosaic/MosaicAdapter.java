/*
 * List adapter that shows each GradientRes item as a swatch with a rounded gradient background.
 * getView inflates or reuses a cell and sets its frame to a 50 dp row. It sizes the icon to a
 * sixth of the screen width, capped by the row height, and sets a fresh copy of the item's
 * gradient as the icon background. Every holder created is kept, so recycleAll can release their
 * images and drop the items, after which getCount reports 0.
 */
package mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import gradient.GradientRes;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysutillib.view.image.BorderImageView;

import display.DensityUtil;

public class MosaicAdapter extends BaseAdapter {


    private List items = new ArrayList<GradientRes>();
    /**
     * Holds every ViewHolder created by getView, including those of reused cells, so recycleAll
     * can reach them all.
     */
    private List holders = new ArrayList<ViewHolder>();
    private Context context;
    int itemSize;

    public MosaicAdapter(Context context, List it) {
        super();
        this.context = context;
        this.items = it;
        // Row height in pixels for a 50 dp cell, computed once from the context given at
        // construction.
        itemSize = DensityUtil.dip2px(context, 50);
    }


    public void recycleAll() {

        if (items != null) {
            items.clear();
            // Nulling the list makes getCount return 0, so the list view stops asking for cells;
            // getItem must not be called afterwards.
            items = null;
        }
        int sizeHolder = holders.size();
        for (int i = 0; i < sizeHolder; i++) {
            ViewHolder holder = (ViewHolder) holders.get(i);
            BitmapDrawable drawable = (BitmapDrawable) holder.icon.getDrawable();
            if (drawable != null) {
                // Clears the background and detaches the drawable's callback before recycling its
                // bitmap, so the view no longer draws it.
                holder.icon.setBackgroundResource(0);
                drawable.setCallback(null);
                Bitmap bitmap = drawable.getBitmap();
                if (bitmap != null) {
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
            holder.icon.setImageBitmap(null);

            if (holder.bitmap != null) {
                if (!holder.bitmap.isRecycled()) {
                    holder.bitmap.recycle();
                }
                holder.bitmap = null;
            }


        }
        holders.clear();
    }

    public WBRes getItem(int pos) {
        return (WBRes) items.get(pos);
    }


    public void recycleDrawable(Drawable drawable) {
        // Only bitmap-backed drawables are recycled; any other drawable passes through unchanged.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap != null) {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }

    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }


    /**
     * Item ids are the positions themselves, so the ids shift if the list changes.
     */
    public long getItemId(int pos) {
        return pos;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(com.miribex.libsquare.R.layout.square_view_gradient_icon_item, parent, false);
            holder = new ViewHolder();

            holder.icon = (BorderImageView) convertView.findViewById(com.miribex.libsquare.R.id.img_icon);

            holder.icon.setCircleState(true);
            holder.icon.setRadius(20);

            holder.frame = (View) convertView.findViewById(com.miribex.libsquare.R.id.FrameLayout1);
            convertView.setTag(holder);
            holders.add(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // A reused cell drops its previous image before it is bound to a new position.
            holder.icon.setImageBitmap(null);
            if (holder.bitmap != null) {
                if (!holder.bitmap.isRecycled()) {
                    holder.bitmap.recycle();
                }
                holder.bitmap = null;
            }
        }
        WBRes res = (WBRes) items.get(position);
        ViewGroup.LayoutParams para;
        para = holder.frame.getLayoutParams();
        para.height = itemSize;
        GradientRes solidRes = (GradientRes) res;
        if (holder.bitmap != null) {
            if (!holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }
        }
        // Example: if the width converts to 990 px, 990 / 6 gives 165; with itemSize at 150 px and
        // 8 dp at 24 px, the cap of 126 px is used.
        int imgsize = DensityUtil.dip2px(context, DensityUtil.screenWidthDp(context) - 30) / 6;
        if (imgsize > (itemSize - DensityUtil.dip2px(context, 8))) {
            imgsize = (itemSize - DensityUtil.dip2px(context, 8));
        }
        RelativeLayout.LayoutParams pars = (RelativeLayout.LayoutParams) holder.icon.getLayoutParams();
        if (pars == null) {
            // A freshly inflated icon with no layout params gets new RelativeLayout params;
            // otherwise the existing ones are resized in place.
            pars = new RelativeLayout.LayoutParams(imgsize, imgsize);
        } else {
            pars.width = imgsize;
            pars.height = imgsize;
        }
        holder.icon.setLayoutParams(pars);
        holder.icon.setImageBitmap(null);
        Drawable drawable = (Drawable) ((GradientRes) solidRes).getGradientDrawable();
        drawable.setBounds(0, 0, holder.icon.getWidth(), holder.icon.getHeight());
        // A new drawable from the constant state gives each cell its own drawable instance to use
        // as its background.
        GradientDrawable newdrawable = (GradientDrawable) (drawable.getConstantState().newDrawable());
        // recycleDrawable acts only when the drawable is a BitmapDrawable; for any other drawable
        // this call does nothing.
        recycleDrawable(drawable);
        newdrawable.setCornerRadius(20);
        holder.icon.setBackground(newdrawable);
        holder.icon.invalidate();
        return convertView;
    }

    /**
     * Per-cell view references stored as the cell's tag; bitmap is recycled whenever the cell is
     * rebound or recycleAll runs.
     */
    public final class ViewHolder {
        public View frame;
        public BorderImageView icon;
        public Bitmap bitmap;

    }

}
