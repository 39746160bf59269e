/*
 * Sticker picker bar that pairs a horizontal list of sticker groups with a paged grid of the
 * stickers in the selected group. The constructor inflates the layout, initialises
 * OnlineStickerManager, builds the group list, wires the two back views and the more view to the
 * listener, and opens group 0. Tapping a group highlights it and replaces the pager's adapter.
 * Sticker taps reach the listener through StickerResClickListener. The hosting context must be a
 * FragmentActivityTemplate.
 */
package com.miribex.libsquare.widget.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.miribex.libsquare.R;

import org.obvivex.sysutillib.activity.FragmentActivityTemplate;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;
import org.obvivex.viewpagerindicator.CirclePageIndicator;

public class ViewStickerBar extends FrameLayout implements AdapterView.OnItemClickListener {
    /**
     * Each callback checks this for null, so the bar works before a listener is set.
     */
    private OnStickerActionListener stickerListener;
    private WBHorizontalListView groupListView;

    ViewPager viewPager;
    org.obvivex.viewpagerindicator.PageIndicator pageIndicator;

    StickerAdapter stickerAdapter;
    org.obvivex.sysresource.resource.widget.ResourceListAdapter groupAdapter;
    Context context;
    StickerGroupData stickerGroupData;

    View backButton;
    View moreButton;

    public ViewStickerBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.square_view_selector_sticker, this, true);

        viewPager = (ViewPager) findViewById(R.id.pager);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);

        this.context = context;
        org.obvivex.lib.onlinestore.manager.OnlineStickerManager.init(getContext());
        stickerGroupData = new StickerGroupData(context, 0, org.obvivex.lib.onlinestore.manager.OnlineStickerManager.getStickerGroups());

        groupListView = (WBHorizontalListView) findViewById(R.id.horizontalListView1);
        groupListView.setOnItemClickListener(this);
        backButton = findViewById(R.id.vBack);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stickerListener != null) {
                    stickerListener.onBackClick();
                }
            }
        });

        findViewById(R.id.image_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stickerListener != null) {
                    stickerListener.onBackClick();
                }
            }
        });


        moreButton = findViewById(R.id.vMore);
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stickerListener != null) {
                    stickerListener.onMoreClick();
                }
            }
        });

        // The new-stickers badge is only ever made visible here, never hidden.
        if (org.obvivex.lib.onlinestore.manager.OnlineStickerManager.hasNewStickers()) {
            findViewById(R.id.image_new).setVisibility(View.VISIBLE);
        }

        // The group list is built before the pager, which then starts on group 0.
        setStickerGroupAdapter(stickerGroupData);
        int currentItem = 0;
        setStickerAdapter(currentItem);
    }

    /**
     * The cast fails if the view is not hosted in a FragmentActivityTemplate. In setStickerAdapter
     * that failure is caught.
     */
    private FragmentActivityTemplate getMyContext() {
        return (FragmentActivityTemplate) getContext();
    }

    /**
     * The old adapter's click listener is cleared and the adapter disposed before it is replaced,
     * so pages from the previous group can no longer report clicks.
     */
    private void setStickerAdapter(int group) {
        if (this.stickerAdapter != null) {
            this.stickerAdapter.setOnStickerClickListener(null);
            this.stickerAdapter.dispose();
            this.stickerAdapter = null;
        }
        try {
            this.stickerAdapter = new StickerAdapter(getMyContext().getSupportFragmentManager(), getMyContext(), group);
            this.stickerAdapter.setOnStickerClickListener(new StickerResClickListener());
            this.viewPager.setAdapter(this.stickerAdapter);
            // The indicator is rebound to the new adapter and reset to the first page, so
            // switching groups always starts at page 0.
            this.pageIndicator.setViewPager(this.viewPager);
            this.pageIndicator.setCurrentItem(0);
            this.pageIndicator.notifyDataSetChanged();
        } catch (Throwable e) {
        }
    }

    /**
     * This builds the adapter only once. While groupAdapter exists, later calls do nothing. Each
     * resource is copied by index, so list position i shows group i.
     */
    private void setStickerGroupAdapter(resource.ResourceDataSource stickerGroupData) {
        if (this.groupAdapter == null) {
            int count = stickerGroupData.getCount();
            WBRes[] reses = new WBRes[count];
            for (int i = 0; i < count; i++) {
                reses[i] = stickerGroupData.getRes(i);
            }
            this.groupAdapter = new org.obvivex.sysresource.resource.widget.ResourceListAdapter(getContext(), reses);
            this.groupAdapter.setImageSize(50, 60, 40);
            this.groupListView.setAdapter(this.groupAdapter);
            this.groupListView.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        WBHorizontalListView hlist = (WBHorizontalListView) groupListView;
        org.obvivex.sysresource.resource.widget.ResourceListAdapter tha = (org.obvivex.sysresource.resource.widget.ResourceListAdapter) hlist.getAdapter();
        // The tapped list position is both highlighted and passed as the group index, relying on
        // the list order matching the group data order.
        tha.setSelectPosition(arg2);
        setStickerAdapter(arg2);
    }

    public void setStickerOnClickListener(OnStickerActionListener listener) {
        stickerListener = listener;
    }

    public interface OnStickerActionListener {
        void onMoreClick();

        void onBackClick();

        void onStickerSelected(WBRes res, String text);
    }

    /**
     * Inner class that reads stickerListener at click time. It ignores the page position and
     * always sends an empty text.
     */
    public class StickerResClickListener implements StickerGridFragment.OnStickerClickListener {
        @Override
        public void onStickerClick(WBRes res, int pos) {
            if (stickerListener != null) {
                stickerListener.onStickerSelected(res, "");
            }
        }
    }

    /**
     * Rebuilds the group list from a freshly initialised OnlineStickerManager, disposing the
     * previous adapter first, and uses different image sizes from the constructor path. The
     * sticker pager and the selected position are not reset here.
     */
    public void setStickerGroupAdapter() {
	if (this.groupAdapter != null) {
	    this.groupAdapter.dispose();
	    this.groupAdapter = null;
	}
	org.obvivex.lib.onlinestore.manager.OnlineStickerManager.init(getContext());
	this.stickerGroupData = new StickerGroupData(this.context,0, org.obvivex.lib.onlinestore.manager.OnlineStickerManager.getStickerGroups());
	if (this.groupAdapter == null) {
	    int count = this.stickerGroupData.getCount();
	    WBRes[] reses = new WBRes[count];
	    for (int i = 0; i < count; i++) {
		reses[i] = this.stickerGroupData.getRes(i);
	    }
	    this.groupAdapter = new org.obvivex.sysresource.resource.widget.ResourceListAdapter(this.getContext(),reses);
	    this.groupAdapter.setImageSize(50, 46, 46);
	    this.groupListView.setAdapter(this.groupAdapter);
	    this.groupListView.setOnItemClickListener(this);
	}

    }
}
