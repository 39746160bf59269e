/*
 * A RecyclerView adapter that shows a fixed row of aspect-ratio choices taken from the CROP enum.
 * Each item is drawn as a box 70dp times the entry's width and height fractions. The adapter keeps
 * a single selected position. A tap reports the entry's width-to-height ratio to the listener, or
 * -1 for the first entry, and rebinds both the old and the new item so that only one item appears
 * selected. selectByRatio preselects the item whose ratio matches a given value.
 */
package com.miribex.libsquare.widget.scale;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.miribex.libsquare.R;

import display.DensityUtil;

public class ScaleAdapter extends RecyclerView.Adapter {

    /**
     * Pixel size of 70dp, computed on the first bind because converting it needs a Context; -1
     * means it has not been computed yet.
     */
    private int cropSizePx = -1;
    private OnCropSelectedListener onCropSelectedListener;

    /**
     * The two fractions size the preview box, and their quotient is the aspect ratio that gets
     * reported. For example, C169 gives 0.9 / 0.5061 ≈ 1.778, which is 16:9. FREE must stay first
     * because position 0 is handled specially.
     */
    enum CROP {
        FREE(R.drawable.selector_canvas_ori, 0.7f, 0.7f),
        C11(R.drawable.selector_canvas_c11, 0.7f, 0.7f),
        C45(R.drawable.selector_canvas_c45, 0.56f, 0.7f),
        C169(R.drawable.selector_canvas_c169, 0.9f, 0.5061f),
        C916(R.drawable.selector_canvas_c916, 0.5061f, 0.9f),
        C34(R.drawable.selector_canvas_c34, 0.525f, 0.7f),
        C43(R.drawable.selector_canvas_c43, 0.7f, 0.525f),
        C23(R.drawable.selector_canvas_c23, 0.5333f, 0.8f),
        C32(R.drawable.selector_canvas_c32, 0.8f, 0.5333f),
        C21(R.drawable.selector_canvas_c21, 1f, 0.5f),
        C12(R.drawable.selector_canvas_c12, 0.5f, 1f),
        ;

        private int resId;
        private float ratioWidth;
        private float ratioHeight;

        CROP(int resId, float ratioWidth, float ratioHeight) {
            this.resId = resId;
            this.ratioWidth = ratioWidth;
            this.ratioHeight = ratioHeight;
        }
    }

    private CROP[] crops = CROP.values();

    /**
     * -1 means no item is selected.
     */
    private int selectedPosition = -1;

    public interface OnCropSelectedListener {
        void onCropSelected(float ratio);
    }

    public ScaleAdapter setOnCropSelectedListener(OnCropSelectedListener onCropSelectedListener) {
        this.onCropSelectedListener = onCropSelectedListener;
        return this;
    }

    /**
     * The search starts at index 1, so FREE is never matched by ratio. A match needs to be within
     * 0.01. For example, 0.8 matches C45 (0.56 / 0.7) and returns 2. If several entries match, the
     * last one is kept. If nothing matches, FREE at position 0 is selected.
     */
    public int selectByRatio(float ratio) {
        selectedPosition = -1;
        for (int i = 1; i < crops.length; i++) {
            if (Math.abs((crops[i].ratioWidth / crops[i].ratioHeight) - ratio) < 0.01f) {
                selectedPosition = i;
                notifyItemChanged(i);
            }
        }
        if (selectedPosition == -1) {
            selectedPosition = 0;
            notifyItemChanged(0);
        }
        return selectedPosition;
    }

    // 获取数据源的数据数量
    @Override
    public int getItemCount() {
        return crops.length;
    }

    // 创建一个view,然后返回一个ViewHolder
    @Override
    public CropViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CropViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_canvas_item, parent, false)
        );
    }


    // 对view进行数据绑定：将ViewHolder转换，通过position获取data
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCropItem((CropViewHolder) holder, position);

    }

    public void bindCropItem(CropViewHolder holder, int position) {
        if (cropSizePx == -1) {
            cropSizePx = DensityUtil.dip2px(holder.itemView.getContext(), 70.0f);
        }
        CROP crop = crops[position];

        ViewGroup.LayoutParams params = holder.cropView.getLayoutParams();
        // When the view has no layout params, the box keeps its inflated size and only the
        // background and selection are updated.
        if (params != null) {

            // For example, with cropSizePx 210 the C169 box becomes 189 × 106 px (210 × 0.5061 =
            // 106.28, truncated by the cast).
            params.width = (int) (cropSizePx * crop.ratioWidth);
            params.height = (int) (cropSizePx * crop.ratioHeight);

            holder.cropView.setLayoutParams(params);
            holder.cropView.invalidate();
        }
        holder.cropView.setBackgroundResource(crop.resId);
        // The selected state drives the selector drawable set just above, which visually marks the
        // chosen ratio.
        if (selectedPosition == position) {
            holder.cropView.setSelected(true);
        } else {
            holder.cropView.setSelected(false);
        }
    }


    class CropViewHolder extends RecyclerView.ViewHolder {

        private View cropView;

        CropViewHolder(View itemView) {
            super(itemView);
            cropView = itemView.findViewById(R.id.item_crop_view);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = CropViewHolder.this.getAdapterPosition();
                    // getAdapterPosition can return NO_POSITION (-1) while the item is being
                    // removed or rebound, so the range check ignores taps during that time.
                    if (adapterPosition >= 0 && adapterPosition < crops.length) {
                        if (onCropSelectedListener != null) {
                            if (adapterPosition == 0) {
                                // FREE reports -1 instead of a ratio, the same value ScaleView
                                // uses for "no fixed ratio".
                                onCropSelectedListener.onCropSelected(-1);
                            } else {
                                onCropSelectedListener.onCropSelected(crops[adapterPosition].ratioWidth / crops[adapterPosition].ratioHeight);
                            }
                            int oldPosition = selectedPosition;
                            selectedPosition = adapterPosition;
                            // Both the old and the new item are rebound, so the previous highlight
                            // is cleared and the new one is drawn.
                            notifyItemChanged(oldPosition);
                            notifyItemChanged(adapterPosition);
                        }
                    }
                }
            });
        }
    }

}
