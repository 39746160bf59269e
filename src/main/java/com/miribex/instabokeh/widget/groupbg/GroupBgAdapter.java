/*
 * Binds a list of WBRes background resources to square thumbnail rows in a RecyclerView and tracks
 * one selected position. Each bind draws the thumbnail according to the resource's concrete type
 * and shows the check mark only on the selected position. It also installs a click handler that
 * reports the position to the registered listener and then moves the selection, refreshing the old
 * and new rows.
 */
package com.miribex.instabokeh.widget.groupbg;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.miribex.instabokeh.R;

import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

import bgcolor.ColorRes;
import gradient.GradientRes;
import app.dorvaria.LocalImageRes;

public class GroupBgAdapter extends RecyclerView.Adapter {

    /**
     * Both start at -1, so no row shows a check mark at first; they change only inside the click
     * handler, and only when a listener is set.
     */
    private int prevSelected = -1;
    private int selectedPos = -1;

    /**
     * Raw list filled by the caller; each element is expected to be a WBRes, and anything else is
     * treated as absent by getItem.
     */
    List items;
    Context context;
    private OnBgSelectListener listener;

    class BgViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        ImageView checkMark;

        public BgViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_square_icon);
            checkMark = (ImageView) itemView.findViewById(R.id.iv_square_icon_sel);
        }
    }

    public GroupBgAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
    }

    public WBRes getItem(int pos) {
        try {
            // Returns null for any index outside 0..getItemCount()-1, and also when the element is
            // not a WBRes, because the failed cast is caught below.
            if (pos < 0 || pos >= getItemCount())
                return null;
            return (WBRes) items.get(pos);
        } catch (Exception e) {
        }
        return null;
    }

    public void setOnBgSelectListener(OnBgSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BgViewHolder) {
            BgViewHolder bgHolder = (BgViewHolder) holder;
            WBRes res = getItem(position);
            // Rows whose item is missing or of the wrong type are left exactly as they were last
            // bound.
            if (res == null) {
                return;
            }

            // Only gradient, local image and colour resources draw a thumbnail; any other WBRes
            // subtype leaves the image view untouched.
            if (res instanceof GradientRes) {
                Drawable drawable = ((GradientRes) res).getGradientDrawable();
                drawable.setBounds(0, 0, bgHolder.image.getWidth(), bgHolder.image.getHeight());
                bgHolder.image.setImageDrawable(drawable);
            } else if (res instanceof LocalImageRes) {
                // The icon file name is handed straight to Glide, which loads it asynchronously
                // into the view.
                com.bumptech.glide.Glide.with(context).load(res.getIconFileName()).into(bgHolder.image);
            } else if (res instanceof ColorRes) {
                Drawable drawable = new ColorDrawable(((ColorRes) res).getColorValue());
                drawable.setBounds(0, 0, bgHolder.image.getWidth(), bgHolder.image.getHeight());
                bgHolder.image.setImageDrawable(drawable);
            }

            // The check mark uses GONE rather than INVISIBLE, so an unselected row takes no space
            // for it.
            if (selectedPos == position) {
                bgHolder.checkMark.setVisibility(View.VISIBLE);
            } else {
                bgHolder.checkMark.setVisibility(View.GONE);
            }
            bgHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener registered, a tap neither reports nor moves the selection.
                    if (listener != null) {
                        listener.onSelect(position);
                        prevSelected = selectedPos;
                        selectedPos = position;
                        // The old and new positions are both refreshed, so the old check mark
                        // hides and the new one shows.
                        notifyItemChanged(prevSelected);
                        notifyItemChanged(selectedPos);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_square_bg, parent, false);
        RecyclerView.ViewHolder holder = new BgViewHolder(view);
        return holder;
    }

    public interface OnBgSelectListener {
        void onSelect(int position);
    }
}
