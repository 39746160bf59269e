/*
 * Builds a sticker bar with a pager of sticker groups and a horizontal tab strip of the same
 * groups, kept in step in both directions. The view is its own lifecycle owner. The constructor
 * inflates the layout, moves the lifecycle to STARTED and registers two observers on the
 * StickerOnlineManager singleton, one for group changes and one for list events. Each accepted
 * change reloads the display list and rebuilds both adapters through setupPages. Sticker clicks
 * and the confirm and more buttons go to one host-set OnStickerItemClickListener, and destroy()
 * moves the lifecycle to DESTROYED, removes the observers and releases both adapters.
 */
package com.miribex.instabokeh.widget.sticker_online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.widget.sticker_online.scrollviewPager.GroupTabAdapter;
import com.miribex.instabokeh.widget.sticker_online.scrollviewPager.GroupPagerAdapter;

import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

public class ViewStickerBarView extends LinearLayout implements View.OnClickListener, LifecycleOwner {
    /**
     * Created with this view as its owner; getLifecycle returns it, and its state is changed only
     * in observeStickers and destroy.
     */
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    private View bgSureButton;
    private ViewPager viewPager;
    private RecyclerView recyclerView;
    /**
     * Adapter of the page last selected; it is assigned only in onPageSelected, so it stays null
     * until a page change fires, and releaseCurrentPage does nothing before then.
     */
    com.miribex.instabokeh.widget.sticker_online.scrollviewPager.StickerAdapter currentPage;

    public ViewStickerBarView(Context context) {
        super(context);
        // context must be stored before initViews, which reads this field, and initViews must
        // finish before observeStickers because the observers rebuild pages into viewPager and
        // recyclerView.
        this.context = context;
        initViews();
        observeStickers();
    }

    public void releaseCurrentPage() {
        if (currentPage != null) {
            currentPage.cancelDownload();
        }
    }

    public void destroy() {
        try {
            // The lifecycle is marked DESTROYED and the observers removed before the adapters are
            // recycled and nulled; a Throwable from this step is only printed, and the adapter
            // release still runs.
            this.lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
            StickerOnlineManager.getInstance(context).removeObservers(this);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (pageAdapter != null) {
            pageAdapter.recycleHolders();
            pageAdapter = null;
        }
        if (tabAdapter != null) {
            tabAdapter.recycleBitmaps();
            tabAdapter = null;
        }
    }

    /**
     * Sets STARTED before registering so the lifecycle the observers are bound to is already
     * active. Both callbacks replace stickerList with the manager's current display list and
     * rebuild the pages.
     */
    public void observeStickers() {
        try {
            this.lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        StickerOnlineManager.getInstance(context)
                .observeGroups(this, new Observer() {
                    @Override
                    public void onChanged(Object t) {
                        handleGroupsChanged((StickerOnlineManager.GroupData) t);
                    }

                    public void handleGroupsChanged(StickerOnlineManager.GroupData groupData) {
                        stickerList = StickerOnlineManager.getInstance(context).getDisplayList();
                        setupPages();
                    }
                });
        StickerOnlineManager.getInstance(context)
                .observeList(this, new Observer() {
                    @Override
                    public void onChanged(Object t) {
                        handleListChanged((StickerOnlineManager.ListEvent) t);
                    }

                    public void handleListChanged(StickerOnlineManager.ListEvent e) {
                        // an event is handled only the first time it arrives
                        if (e == null || e.position == -1 ||
                                ++e.changeType > 1) {
                            return;
                        }
                        stickerList = StickerOnlineManager.getInstance(context).getDisplayList();
                        setupPages();
                        // Copied into a local so the posted Runnable can still read it after this
                        // callback returns.
                        int position = e.position;
                        try {
                            if (viewPager != null) {
                                // Selection is posted to the view's message queue so it runs after
                                // setupPages has returned. Both moves are guarded again because
                                // destroy() may have nulled the tab adapter by then, and the page
                                // index is checked against stickerList's size.
                                viewPager.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (tabAdapter != null &&
                                                    recyclerView != null) {
                                                tabAdapter.setSelected(position);
                                                recyclerView.scrollToPosition(position);
                                            }
                                            if (stickerList != null &&
                                                    position < stickerList.size() &&
                                                    viewPager != null) {
                                                viewPager.setCurrentItem(position, false);
                                            }
                                        } catch (Exception ignored) {
                                        }
                                    }
                                });
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Replaces both adapters with new ones built from stickerList every time it runs.
     */
    void setupPages() {
        pageAdapter = new GroupPagerAdapter(context, stickerList);
        viewPager.setAdapter(pageAdapter);
        // Keeps every group page alive while another is shown; for example 5 groups give a limit
        // of 4.
        viewPager.setOffscreenPageLimit(pageAdapter.getCount() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Returns early once destroy() has nulled the adapter.
                if (pageAdapter == null || pageAdapter.getHolders() == null) {
                    return;
                }
                try {
                    // The host receives the tab strip on every page change, before the new page's
                    // listener is set.
                    if (cleanLayoutListener != null) {
                        cleanLayoutListener.onClearLayout(recyclerView);
                    }
                    pageAdapter.setCurrentPosition(i);
                    // The selected page's adapter becomes currentPage and gets a listener that
                    // relays prepare, item click and done to itemClickListener as
                    // onStickerRefresh, onStickerClick and onStickerSelectionCleared.
                    currentPage =
                            (com.miribex.instabokeh.widget.sticker_online.scrollviewPager.
                                    StickerAdapter) pageAdapter.getHolders().get(i);
                    currentPage.setListener(
                            new com.miribex.instabokeh.widget.sticker_online.scrollviewPager.
                                    StickerAdapter.ItemClickListener() {
                                @Override
                                public void onPrepare() {
                                    if (itemClickListener != null) {
                                        itemClickListener.onStickerRefresh();
                                    }
                                }

                                @Override
                                public void onItemClick(int index, WBRes res, String category) {
                                    if (itemClickListener != null) {
                                        itemClickListener.onStickerClick(res, index, category);
                                    }
                                }

                                @Override
                                public void onDone() {
                                    if (itemClickListener != null) {
                                        itemClickListener.onStickerSelectionCleared();
                                    }
                                }
                            });
                    // Moves the tab highlight and scrolls the strip to the page just shown; any
                    // exception in this handler is swallowed.
                    tabAdapter.setSelected(i);
                    recyclerView.scrollToPosition(i);
                } catch (Exception ex) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        ((com.miribex.instabokeh.widget.sticker_online.scrollviewPager.StickerAdapter)
                pageAdapter.getHolders().get(0)).setListener(
                new com.miribex.instabokeh.widget.sticker_online.scrollviewPager.
                        StickerAdapter.ItemClickListener() {
                    // The first page's adapter gets the same relay directly, because the
                    // page-change listener above wires a page only when a change is reported.
                    @Override
                    public void onPrepare() {
                        if (itemClickListener != null) {
                            itemClickListener.onStickerRefresh();
                        }
                    }

                    @Override
                    public void onItemClick(int index, WBRes res, String category) {
                        if (itemClickListener != null) {
                            itemClickListener.onStickerClick(res, index, category);
                        }
                    }

                    @Override
                    public void onDone() {
                        if (itemClickListener != null) {
                            itemClickListener.onStickerSelectionCleared();
                        }
                    }
                });
        // The tab strip is built from the same stickerList, so tab i and page i name the same
        // group. Tapping a tab jumps the pager without animation, and positions past the end of
        // the list are ignored.
        tabAdapter = new GroupTabAdapter(context, stickerList);
        recyclerView.setAdapter(tabAdapter);
        recyclerView.setLayoutManager(
                new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        tabAdapter.setListener(new GroupTabAdapter.GroupSelectListener() {
            @Override
            public void onGroupSelected(int position) {
                if (position < stickerList.size()) {
                    viewPager.setCurrentItem(position, false);
                }
            }
        });
    }

    private GroupPagerAdapter pageAdapter;
    private GroupTabAdapter tabAdapter;

    /**
     * Inflates view_stickers_bar into this view, then looks up the pager, the tab strip and the
     * two clickable views.
     */
    public void initViews() {
        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_stickers_bar, this, true);
        bgSureButton = findViewById(R.id.bg_sure);
        bgSureButton.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.viewpager_1);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_1);
        moreStickersLayout = (FrameLayout) findViewById(R.id.more_stickers);
        moreStickersLayout.setOnClickListener(this);
    }

    private Context context;

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        // Both buttons only forward to the host listener and do nothing while none is set.
        if (viewId == R.id.bg_sure) {
            if (null != itemClickListener) {
                itemClickListener.onConfirmClick();
            }
        } else if (viewId == R.id.more_stickers) {
            if (null != itemClickListener) {
                itemClickListener.onMoreStickersClick();
            }
        }
    }

    private List stickerList;
    private FrameLayout moreStickersLayout;

    @Override
    @NonNull
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * onStickerRefresh, onStickerClick and onStickerSelectionCleared come from the current page's
     * adapter, while onMoreStickersClick and onConfirmClick come from this view's two buttons.
     */
    public interface OnStickerItemClickListener {
        public void onStickerRefresh();

        public void onStickerClick(WBRes stickerRes, int index, String category);

        public void onMoreStickersClick();

        public void onConfirmClick();

        public void onStickerSelectionCleared();
    }

    private OnStickerItemClickListener itemClickListener;
    private CleanLayoutListener cleanLayoutListener;

    /**
     * Set through setCleanLayoutState and called with the tab strip on each page change.
     */
    public interface CleanLayoutListener {
        public void onClearLayout(View view);
    }

    public void setCleanLayoutState(CleanLayoutListener listener) {
        cleanLayoutListener = listener;
    }

    public void setOnStickerItemClickListener(OnStickerItemClickListener listener) {
        itemClickListener = listener;
    }
}
