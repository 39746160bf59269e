/*
 * Feeds a RecyclerView with AI effect materials, taken either from OnlineAIMaterialManager or from
 * a list the caller passes in. Each holder sizes its icon to half the screen width at the
 * material's aspect ratio and loads it with Glide, using the GIF path for ".gif" URLs. A click on
 * an icon looks up the holder's current adapter position and passes that position and its material
 * to the registered EffectItemClickListener.
 */
package com.garnobex.ai.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.garnobex.ai.R;
import com.garnobex.ai.beans.AIEffectBeanMaterial;
import com.garnobex.ai.online.OnlineAIMaterialManager;
import display.DensityUtil;
import com.garnobex.ai.view.GlidePlaceholderDrawable;

import java.util.List;

public class AIEffectListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<AIEffectBeanMaterial> resList;
    private EffectItemClickListener mEffectItemClickListener;

    public AIEffectListAdapter(Context context) {
        this.mContext = context;
        resList = OnlineAIMaterialManager.getInstance(context).getResList();
    }

    public AIEffectListAdapter(Context context, List<AIEffectBeanMaterial> list) {
        this.mContext = context;
        this.resList = list;
    }

    /**
     * Returns null for any position outside the list, or when the list is null, so callers must
     * handle a missing item.
     */
    public AIEffectBeanMaterial getItem(int position) {
        try {
            if (position >= 0 && position < getItemCount()) {
                return resList.get(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (resList != null) {
            return resList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Every holder comes from onCreateViewHolder below, so the cast to InnerHolder holds.
        onBindViewHolder((InnerHolder) viewHolder, i);
    }

    public void onBindViewHolder(InnerHolder innerHolder, int i) {
        innerHolder.setData(i);
    }

    @Override
    public InnerHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the item root's layout params from the XML are not applied
        // here.
        View rootView = View.inflate(viewGroup.getContext(), R.layout.item_ai_list_view, null);
        return new InnerHolder(rootView);
    }

    public void setEffectItemClickListener(EffectItemClickListener effectItemClickListener) {
        this.mEffectItemClickListener = effectItemClickListener;
    }

    public class InnerHolder extends RecyclerView.ViewHolder {
        ConstraintLayout mStraggerItemRoot;
        private ImageView mIconImage;
        private TextView mText;

        public InnerHolder(View root) {
            super(root);
            mStraggerItemRoot = (ConstraintLayout) root.findViewById(R.id.stragger_item_root);
            mIconImage = (ImageView) root.findViewById(R.id.ai_icon_image);
            mText = (TextView) root.findViewById(R.id.ai_title);
            mIconImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives -1 while the holder is being removed or rebound,
                    // and such clicks are ignored.
                    int position = InnerHolder.this.getAdapterPosition();
                    if (position != -1 && mEffectItemClickListener != null) {
                        mEffectItemClickListener.onItemClicked(position, getItem(position));
                    }
                }
            });
        }

        /**
         * A null src throws on endsWith; the exception is caught by the try in setData.
         */
        private void setmIconImageSrc(String src) {
            // Only a ".gif" suffix picks the animated decoder; every other URL loads as a static
            // bitmap, and both paths use centre crop with the same placeholder.
            if (src.endsWith(".gif")) {
                RequestBuilder gifDrawableRequestBuilder =
                        Glide.with(mContext).asGif().load(src);
                ((RequestBuilder) ((RequestBuilder) gifDrawableRequestBuilder.centerCrop()).placeholder(new GlidePlaceholderDrawable(mContext.getResources(), R.drawable.icon_stragger_default))).into(mIconImage);
            } else {
                RequestBuilder bitmapRequestBuilder =
                        Glide.with(mContext).asBitmap().load(src);
                ((RequestBuilder) ((RequestBuilder) bitmapRequestBuilder.centerCrop()).placeholder(new GlidePlaceholderDrawable(mContext.getResources(), R.drawable.icon_stragger_default))).into(mIconImage);
            }
        }

        public void setData(int position) {
            AIEffectBeanMaterial bean = getItem(position);
            // Items with no AI type are left unbound, and the holder's image and title are
            // cleared so a recycled holder shows nothing from its previous item.
            if (bean == null || TextUtils.isEmpty(bean.getAi_type())) {
                Glide.with(mContext).clear(mIconImage);
                mIconImage.setImageDrawable(null);
                mText.setText("");
                return;
            }
            try {
                // For example, if half the screen minus 7.5dp comes to 520px and the icon is 300
                // wide by 400 high, the height is 400*520/300 = 693 in integer maths.
                int newImageWidth = DensityUtil.getScreenWidth(mContext) / 2 - DensityUtil.dip2px(mContext, 7.5f);
                // A zero icon width throws ArithmeticException, which the catch absorbs, so the
                // holder keeps its earlier layout and image.
                int newImageHeight = bean.getIcon_h() * newImageWidth / bean.getIcon_w();
                // A zero or negative icon height falls back to a square tile.
                if (newImageHeight <= 0) {
                    newImageHeight = newImageWidth;
                }
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.width = newImageWidth;
                layoutParams.height = newImageHeight;
                mIconImage.setLayoutParams(layoutParams);
                setmIconImageSrc(bean.getIcon());
            } catch (Exception e) {

            }
            // The title is set in its own try, so a failure in sizing or image loading above still
            // leaves the name shown.
            try {
                mText.setText(bean.getName());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Receives the clicked position together with its material, which is null if the position no
     * longer fits the list.
     */
    public interface EffectItemClickListener {
        void onItemClicked(int position, AIEffectBeanMaterial bean);
    }
}
