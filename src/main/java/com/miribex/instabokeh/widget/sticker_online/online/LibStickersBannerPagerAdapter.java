/*
 * Feeds a ViewPager with one banner per sticker group whose version code is above zero, each
 * showing the group's preview image. The constructor filters the groups, records where each kept
 * group sat in the full list, and builds every banner view up front. instantiateItem and
 * destroyItem then attach and detach those same views. A tap on a banner reports the group's index
 * in the unfiltered list to the listener given to setListener, so callers can look the group up in
 * the list they passed in.
 */
package com.miribex.instabokeh.widget.sticker_online.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.widget.sticker_online.scrollviewPager.GroupRes;

import java.util.ArrayList;
import java.util.List;

import display.DensityUtil;

public class LibStickersBannerPagerAdapter extends PagerAdapter {

    Context mContext = null;
    List<GroupRes> mGroups = null;
    private List<View> mViews = new ArrayList<>();
    /**
     * Maps a pager position to the group's index in mGroups; for version codes [0, 3, 2] it holds
     * [1, 2].
     */
    private List<Integer> mGroupIndexes = new ArrayList<>();
    private List<GroupRes> mVisibleGroups = new ArrayList<>();
    private StickerGroupAdapter.OnGroupClickListener mListener = null;

    public LibStickersBannerPagerAdapter(Context context, List<GroupRes> groups){

        this.mContext = context;

        this.mGroups = groups;
        for (int i = 0; i < groups.size(); i++){
            GroupRes resGroup = groups.get(i);
            if (resGroup.getVersionCode() > 0) {
                mGroupIndexes.add(i);
                mVisibleGroups.add(resGroup);
            }
        }
        int screenWidth = DensityUtil.getScreenWidth(mContext);
        for (int i = 0; i < mVisibleGroups.size(); i++) {
            BannerView bannerView = new BannerView(mContext);
            // The banner spans the screen minus 32dp and keeps a 328:184 ratio, multiplying before
            // dividing so integer math keeps precision, e.g. a 984px width gives 984 * 184 / 328 =
            // 552px tall.
            int realWidth = screenWidth - DensityUtil.dip2px(mContext, 32f);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(realWidth, realWidth * 184 / 328);
            bannerView.setLayoutParams(lp);
            mViews.add(bannerView);
        }

    }

    public void setListener(StickerGroupAdapter.OnGroupClickListener listener){
        mListener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViews.get(position));
    }

    @Override
    public int getCount() {
        return mVisibleGroups.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Reuses the view built for this position in the constructor, so each group has exactly
        // one banner instance.
        BannerView bv = (BannerView)mViews.get(position);
        container.addView(bv);
        bv.setData(mVisibleGroups.get(position).getPreviewUrl());
        bv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    // Reports the index in the full group list, not the pager position.
                    mListener.onGroupClick(mGroupIndexes.get(position));
                }
            }
        });
        return mViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the banner view itself as the page key, so key and page are the
        // same object.
        return arg0 == arg1;
    }

    public class BannerView extends FrameLayout{

        private ImageView imageView;

        public BannerView(Context context) {
            super(context);
            init();
        }

        void init(){
            LayoutInflater.from(mContext).inflate(R.layout.view_item_material_banner, this, true);
            imageView = (ImageView)findViewById(R.id.image_banner);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        public void setData(String url){
            com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(mContext).asBitmap();
            com.bumptech.glide.request.BaseRequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
            requestOptions.dontAnimate();
            requestOptions.placeholder(R.drawable.stickers_liblist_item_icon_default);
            requestOptions.centerCrop();

            requestBuilder.load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }
}
