/*
 * Binds a list of CutRes entries to RecyclerView rows inflated from item_cut_lib. Each row is
 * resized to half the screen width minus a margin, with its height taken from the entry's "w_h"
 * ratio string. The image is loaded through Glide with rounded corners, and the row gets video,
 * new or hot badges from integer flags. Taps on the image go to the listener given to
 * setItemClickListener, together with the entry and the position it was bound at.
 */
package com.miribex.instabokeh.cutout;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miribex.instabokeh.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import display.DensityUtil;

import java.util.List;

public class CutLibAdapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * Held by reference and untyped; setData casts each element to CutRes, and any other element
     * type throws inside its try and is only logged.
     */
    private List items;
    private CutItemClickListener itemClickListener;
    public CutLibAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public void setItemClickListener(CutItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder creates only CutLibViewHolder, so this check passes for every holder
        // made here.
        if (holder instanceof CutLibViewHolder) {
            ((CutLibViewHolder) holder).setData(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_cut_lib, parent, false);
        return new CutLibViewHolder(root);
    }
    class CutLibViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private FrameLayout root;
        private ImageView hotLogView;
        private ImageView videoView;
        private ImageView newLogView;
        private TextView nameText;

        public CutLibViewHolder(View itemView) {
            super(itemView);
            root = (FrameLayout) itemView.findViewById(R.id.root);
            img = (ImageView) itemView.findViewById(R.id.img);
            hotLogView = (ImageView) itemView.findViewById(R.id.hot_log);
            newLogView = (ImageView) itemView.findViewById(R.id.new_log);
            videoView = (ImageView) itemView.findViewById(R.id.img_video);
            nameText = (TextView) itemView.findViewById(R.id.item_name_txt);
            // The name label is hidden at creation, although setData still fills in its text on
            // every bind.
            nameText.setVisibility(View.GONE);
        }

        /**
         * Rebinds every view for one row; a recycled holder must have each badge set in both
         * directions, or it would keep the state of the previous row.
         */
        public void setData(final int position) {
            try {
                final CutRes res = (CutRes) CutLibAdapter.this.items.get(position);
                String wh = res.getImage_w_h();
                String size = "";
                // An empty ratio falls back to a square; a null ratio throws here, and the catch
                // below leaves the row as it was last bound.
                if (wh.length() == 0) {
                    size = "1_1";
                } else {
                    size = wh;
                }

                String[] childWh = size.split("_");
                // Resizing happens only for exactly two all-digit parts; anything else keeps the
                // size the layout gave the root.
                if (childWh.length == 2 && childWh[0].matches("^\\d+$") && childWh[1].matches("^\\d+$")) {
                    int dw = DensityUtil.getScreenWidth(CutLibAdapter.this.context);
                    dw = dw / 2 - DensityUtil.dip2px(CutLibAdapter.this.context, 10.0F);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
                    layoutParams.width = dw;
                    // Height is the width scaled by h/w; for example a 1080 px screen and a 10 dp
                    // margin of 30 px give dw = 540 - 30 = 510, and "3_4" then gives 510 / 3 * 4 =
                    // 680.
                    layoutParams.height = (int) (((float) dw * 1.0F / (float) Integer.parseInt(childWh[0])) * (float) Integer.parseInt(childWh[1]));
                    root.setLayoutParams(layoutParams);
                }

                RequestBuilder builder = Glide.with(CutLibAdapter.this.context).asBitmap().load(res.getImgUrl());
                RequestOptions requestOptions = new RequestOptions().placeholder(new ColorDrawable(-65536)).diskCacheStrategy(DiskCacheStrategy.ALL);
                // The image is loaded as a bitmap with a corner radius of 4 dp converted to
                // pixels.
                builder.apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dip2px(CutLibAdapter.this.context, 4.0F)))).into(img);
                // A new listener is set on each bind, capturing this bind's entry and position
                // rather than reading them at tap time.
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CutLibAdapter.this.itemClickListener != null) {
                            CutLibAdapter.this.itemClickListener.onItemClick(res, position);
                        }

                    }
                });
                this.nameText.setText(res.getResName());
                // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not
                // shift between entries.
                if (res.getRec() > 0) {
                    this.videoView.setVisibility(View.VISIBLE);
                } else {
                    this.videoView.setVisibility(View.INVISIBLE);
                }

                // New takes precedence over hot: when both flags are positive, only the new badge
                // shows.
                if (res.getIs_new() > 0) {
                    this.newLogView.setVisibility(View.VISIBLE);
                    this.hotLogView.setVisibility(View.INVISIBLE);
                } else if (res.getIs_hot() > 0) {
                    this.hotLogView.setVisibility(View.VISIBLE);
                    this.newLogView.setVisibility(View.INVISIBLE);
                } else {
                    this.newLogView.setVisibility(View.INVISIBLE);
                    this.hotLogView.setVisibility(View.INVISIBLE);
                }

            } catch (Throwable e) {
                // Any failure while binding is only logged, and the holder keeps whatever the last
                // successful bind set.
                e.printStackTrace();
            }

        }
    }

    /**
     * Receives the tapped entry and the adapter position captured when the row was bound.
     */
    public interface CutItemClickListener {
        void onItemClick(CutRes filter, int position);
    }
}
