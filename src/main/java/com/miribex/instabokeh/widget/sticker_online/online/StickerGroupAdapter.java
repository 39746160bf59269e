/*
 * Feeds a two-column staggered sticker library list: position 0 is a banner carousel, then each
 * group has a full-width title followed by its stickers. groups supplies the title rows. banners
 * is a flat list of every sticker entry in group order, used both for carousel pages and sticker
 * cells, so getItemCount relies on its size matching the total of all groups' items.
 * groupPositions, built once in the constructor, maps groups to title positions; getItemViewType,
 * groupIndexOf and onBindViewHolder all read it. Clicks on a cell or carousel page pass an index
 * into banners to OnGroupClickListener.
 */
package com.miribex.instabokeh.widget.sticker_online.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.widget.sticker_online.scrollviewPager.FilterCircleIndicator;
import com.miribex.instabokeh.widget.sticker_online.scrollviewPager.GroupRes;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import stickers.BitmapLoader;
import storage.CacheDirs;
import display.DensityUtil;
import analytics.Analytics;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StickerGroupAdapter extends RecyclerView.Adapter {
    private List groups;
    private List banners;
    /**
     * groupPositions[i] is the adapter position of group i's title row.
     */
    private int[] groupPositions;
    private OnGroupClickListener clickListener = null;
    private Context context;
    private int screenWidth = 0;

    public StickerGroupAdapter(Context context, List groupRes, List banners) {
        this.context = context;
        groups = groupRes;
        this.banners = banners;

        screenWidth = DensityUtil.getScreenWidth(context);

        // Group 0's title sits right after the header at 1, and each later title follows the
        // previous title plus that group's items. Groups of 3 and 2 items give titles at 1 and 5,
        // with stickers at 2-4 and 6-7.
        groupPositions = new int[groups.size()];
        for (int i = 0; i < groupPositions.length; ++i) {
            if (i == 0) {
                groupPositions[i] = 1;
            } else {
                groupPositions[i] = groupPositions[i - 1] + ((GroupRes) groups.get(i - 1)).getItems().size() + 1;
            }
        }

    }

    /**
     * Returns the group whose title lies before the position and whose next title, if any, lies
     * after it. Because the comparisons are strict, the header and title positions return -1. With
     * titles at 1 and 5, position 6 returns 1.
     */
    private int groupIndexOf(int adapterPosition) {
        for (int i = 0; i < groupPositions.length; ++i) {
            if (adapterPosition > groupPositions[i] && (i == groupPositions.length - 1 || adapterPosition < groupPositions[i + 1])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The single parameter uses the event name as key and order as value.
     */
    public void logEvent(String event, String order) {
        Map<String, String> params = new HashMap<>();
        params.put(event, order);
        Analytics.logEvent(event, params);
    }

    @Override
    public int getItemCount() {
        if (groups == null || groups.size() <= 0) {
            return 0;
        }
        // Counts one header, one title per group and one cell per entry in banners; 2 groups and 5
        // entries give 8 rows.
        return groups.size() + 1 + banners.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        for (int p : groupPositions) {
            if (p == position) {
                return 2;
            }
        }
        return 1;
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StickerViewHolder) {
            int iFromG = groupIndexOf(position);
            // Subtracts the header and the titles up to and including this group, turning the
            // adapter position into an index into banners. Position 6 in group 1 gives 6 - 1 - 2 =
            // 3, the fourth entry overall.
            int indexInG = position - iFromG - 2;
            ((StickerViewHolder) holder).setData(indexInG);
        } else if (holder instanceof BannerViewHolder) {
            BannerViewHolder holderBanner = (BannerViewHolder) holder;
            holderBanner.bind();
        } else if (holder instanceof GroupTitleViewHolder) {
            // idx stays 0 when no title position matches, so the first group's title is bound.
            int idx = 0;
            for (int i = 0; i < groupPositions.length; i++) {
                if (position == groupPositions[i]) {
                    idx = i;
                    break;
                }
            }
            ((GroupTitleViewHolder) holder).setData(idx);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_material_lib_header, parent, false);
            // The cast holds only while the RecyclerView uses a StaggeredGridLayoutManager, whose
            // params inflate produces here. setFullSpan makes the header cover both columns.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setFullSpan(true);
                view.setLayoutParams(layoutParams);
            }
            return new BannerViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_material_lib_title, parent, false);
            // Titles also span both columns, whereas sticker cells take one column each.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setFullSpan(true);
                view.setLayoutParams(layoutParams);
            }
            return new GroupTitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.view_item_lib_stickers, parent, false);
            RecyclerView.ViewHolder viewHolder = new StickerViewHolder(view);
            return viewHolder;
        }
    }

    public interface OnGroupClickListener {
        void onGroupClick(int groupOrder);
    }

    class GroupTitleViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView icon;


        public GroupTitleViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.sticker_group_icon);
            nameView = itemView.findViewById(R.id.group_name);
        }

        public void setData(int index) {
            GroupRes group = (GroupRes) groups.get(index);
            if (group == null) {
                return;
            }
            String str = group.getName();
            nameView.setText(str);
            String str2 = group.getBanner();
            String groupCategory = group.getCategory();
            // Icons are cached under the icon cache directory in a file named by the group's
            // category, and the directory is created first if absent.
            String str3 = CacheDirs.getIconCacheDir(context);
            File file = new File(str3);
            if (!file.exists()) {
                file.mkdirs();
            }
            BitmapLoader.getInstance().loadImage(context, str2, str3 + "/" + groupCategory, icon, 1);
        }
    }

    class StickerViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView nameView;
        private ImageView downloadIcon;

        public StickerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            nameView = itemView.findViewById(R.id.name);
            downloadIcon = itemView.findViewById(R.id.download);

            // Each cell is half the screen wide and 31dp taller than wide, and the image is square
            // and 15dp narrower than the cell. On a 1080-pixel screen where dip2px gives 93 for 31
            // and 45 for 15, that is a 540x633 cell holding a 495x495 image.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();

            layoutParams.width = screenWidth / 2;
            layoutParams.height = layoutParams.width + DensityUtil.dip2px(context, 31);
            itemView.setLayoutParams(layoutParams);

            imageView.getLayoutParams().width = (screenWidth / 2 - DensityUtil.dip2px(context, 15));
            imageView.getLayoutParams().height = imageView.getLayoutParams().width;

        }

        public void setData(int position) {
            // position indexes banners; an out-of-range position leaves the recycled view as it
            // was.
            if (position >= banners.size()) {
                return;
            }
            GroupRes group = (GroupRes) banners.get(position);
            RequestBuilder requestBuilder = Glide.with(context).asBitmap();
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.dontAnimate();
            requestOptions.placeholder(R.drawable.stickers_liblist_item_icon_default);
            requestBuilder.load(group.getIconUrl()).apply(requestOptions).into(imageView);
            String str = group.getGroupId();
            // Capitalises the first letter of the group id, so the id must not be empty.
            nameView.setText(str.substring(0, 1).toUpperCase() + str.substring(1));
            // Status 0 shows the download icon and 2 the apply icon; other values keep whatever
            // icon the recycled view already had.
            if (group.getStatus() == 0) {
                downloadIcon.setImageResource(R.drawable.material_download_icon);
            } else if (group.getStatus() == 2) {
                downloadIcon.setImageResource(R.drawable.material_apply_icon);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        logEvent("stickers_lib_click", group.getGroupId());
                        // The listener gets the index into banners, the same indexing the carousel
                        // uses.
                        clickListener.onGroupClick(position);
                    }
                }
            });
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        private ViewPager bannerPager;
        LibStickersBannerPagerAdapter bannerAdapter;
        private FilterCircleIndicator indicator;
        private FrameLayout bannerContainer;

        public BannerViewHolder(View itemView) {
            super(itemView);
            bannerContainer = itemView.findViewById(R.id.fl_banner);
            bannerPager = itemView.findViewById(R.id.vp_banner);

            // The carousel is 32dp narrower than the screen and keeps a 328:184 aspect ratio. A
            // width of 984 pixels gives a height of 984 * 184 / 328 = 552.
            int screenWidth = StickerGroupAdapter.this.screenWidth - DensityUtil.dip2px(context, 32);
            int imageWidth = 328;
            int imageHeight = 184;
            bannerContainer.getLayoutParams().height = screenWidth * imageHeight / imageWidth;

            indicator = itemView.findViewById(R.id.indicator);
        }

        public void bind() {
            // Every bind builds a new pager adapter and listener, and the carousel page index is
            // passed on as the banners index.
            bannerAdapter = new LibStickersBannerPagerAdapter(context, banners);

            bannerAdapter.setListener(new OnGroupClickListener() {
                @Override
                public void onGroupClick(int position) {
                    if (clickListener != null) {
                        logEvent("stickers_banner_click", ((GroupRes) banners.get(position)).getGroupId());
                        clickListener.onGroupClick(position);
                    }
                }
            });

            bannerPager.setAdapter(bannerAdapter);
            bannerPager.setCurrentItem(0);
            // Keeps up to three pages on each side of the current one created.
            bannerPager.setOffscreenPageLimit(3);

            indicator.setViewPager(bannerPager, bannerAdapter.getCount());

            bannerPager.setPageTransformer(true, new ViewPager.PageTransformer() {
                private float mMinScale = 0.85f;
                private float mMinAlpha = 1.0f;

                @Override
                public void transformPage(View page, float position) {
                    // Pages within one step of centre shrink to no less than 0.85 and shift back
                    // toward the centre. For a 1000x560 page at position 0.1, the scale is 0.9,
                    // horzMargin is 50, vertMargin is 28 and translationX is -(50 - 14) = -36.
                    // Because mMinAlpha is 1, alpha is 1 for every page in [-1, 1], and pages
                    // further out get 0.
                    int pageWidth = page.getWidth();
                    int pageHeight = page.getHeight();
                    if (position < -1) {    // [-Infinity,-1)
                        // This page is way off-screen to the left.
                        page.setAlpha(0);
                    } else if (position <= 1) { // [-1,1]
                        // Modify the default slide transition to shrink the page as well
                        float scaleFactor = Math.max(mMinScale, 1 - Math.abs(position));
                        float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                        float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                        if (position < 0) {
                            page.setTranslationX(horzMargin - vertMargin / 2);
                        } else {
                            page.setTranslationX(-horzMargin + vertMargin / 2);
                        }
                        // Scale the page down (between MIN_SCALE and 1)
                        page.setScaleX(scaleFactor);
                        page.setScaleY(scaleFactor);
                        page.setAlpha(mMinAlpha +
                                (scaleFactor - mMinScale) /
                                        (1 - mMinScale) * (1 - mMinAlpha));
                    } else {    // (1,+Infinity]
                        // This page is way off-screen to the right.
                        page.setAlpha(0);
                    }
                }
            });

        }
    }

}
