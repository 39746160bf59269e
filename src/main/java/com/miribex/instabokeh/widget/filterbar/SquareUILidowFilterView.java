/*
 * Builds a filter picker of ten collapsible groups, each holding its own horizontal list of filter
 * thumbnails inside one outer horizontal scroll view. Expanding a group collapses the others,
 * rebuilds that group's list from a FilterSource using the stored favorites string, and then
 * records the group as open. Once the expansion finishes, the adapter is reloaded, and scroll
 * adjustments move the outer scroll view to the group's position. Tapping a thumbnail reports it
 * to the listener and shows a like button, which adds or removes the filter's key in a
 * comma-separated favorites preference. Current group, selected index, list count, filter source
 * and adapter are fields shared across all these callbacks, and only setupFilterList assigns the
 * source and adapter.
 */
package com.miribex.instabokeh.widget.filterbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.miribex.instabokeh.R;

import filterlist.FilterListAdapter;
import filterlist.FilterSource;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;
import org.obvivex.sysresource.resource.widget.ResourceListAdapter;

import prefs.PrefHelper;
import display.DensityUtil;
import bitmap.BitmapFileLoader;
import blend.BlendLayerParams;

/**
 * Every group, list and button is looked up by id in the inflated layout, so that layout must
 * contain each id used here.
 */
public class SquareUILidowFilterView extends FrameLayout {
    private SquareUiFilterToolBarViewListener listener;

    private ImageView groupIcon0;
    private ImageView groupIcon1;
    private ImageView groupIcon2;
    private ImageView groupIcon3;
    private ImageView groupIcon4;
    private ImageView groupIcon5;
    private ImageView groupIcon6;
    private ImageView groupIcon7;
    private ImageView groupIcon8;
    private ImageView groupIcon9;

    protected ResourceListAdapter resourceHolder;
    /**
     * Labels for groups 0 to 9 in order, written into the matching txt_name views by bindGroups.
     */
    private String[] groupNames = {"Favorite","Winter","Classic","Sweet","Lomo","Movie","Fade","B&W","Vintage","Halo"};
    /**
     * Entry i is the list view inside group i; setupFilterList picks the list by indexing this
     * array with the group number.
     */
    private int[] listViewIds = {R.id.hrzlvFilter0, R.id.hrzlvFilter1, R.id.hrzlvFilter2, R.id.hrzlvFilter3, R.id.hrzlvFilter4, R.id.hrzlvFilter5, R.id.hrzlvFilter6, R.id.hrzlvFilter7, R.id.hrzlvFilter8, R.id.hrzlvFilter9};

    private ExpandableLayout groupLayout0;
    private ExpandableLayout groupLayout1;
    private ExpandableLayout groupLayout2;
    private ExpandableLayout groupLayout3;
    private ExpandableLayout groupLayout4;
    private ExpandableLayout groupLayout5;
    private ExpandableLayout groupLayout6;
    private ExpandableLayout groupLayout7;
    private ExpandableLayout groupLayout8;
    private ExpandableLayout groupLayout9;


    /**
     * Holds the same ten layouts as the fields above, indexed by group number, so scrollToSelected
     * can loop over them.
     */
    private ExpandableLayout[] groupLayouts = new ExpandableLayout[10];

    private WBHorizontalListView filterListView;
    private FilterListAdapter adapter;
    private FilterSource filterSource;
    /**
     * Number of thumbnails in the open group's list. setupFilterList sets it, each onCollapse
     * resets it to 0, and collapseGroupsExcept uses it as the width to scroll back.
     */
    private int listCount = 0;
    /**
     * onExpand sets this only after collapseGroupsExcept has run, so during that call it still
     * holds the previously opened group.
     */
    private int openGroupIndex = 0;
    /**
     * Width in dp of one thumbnail; scrollToSelected also counts each group before the current one
     * as this wide.
     */
    private int itemWidth = 65;
    private HorizontalScrollView scrollView;
    /**
     * Position last tapped in the current list; the like button reads filterSource at this index.
     */
    protected int selectedIndex;

    private View sureButton;
    private View likeButton;

    private int currentGroup = 0;
    private Context context;
    private int mode;
    /**
     * Last x target passed to smoothScrollTo.
     */
    private int scrollOffset;

    /**
     * The context is stored before initView because the later setup and preference calls read the
     * field.
     */
    public SquareUILidowFilterView(Context context, int mode) {
        super(context);
        this.context = context;
        this.mode = mode;
        initView(context);
    }

    public SquareUILidowFilterView(Context context, AttributeSet attrs, int mode) {
        super(context, attrs);
        this.context = context;
        this.mode = mode;
        initView(context);
    }

    /**
     * Inflates into this FrameLayout with attachToRoot set, so bindGroups and the findViewById
     * calls must come after inflation. The sure button forwards to the listener and does nothing
     * if none is set.
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.square_ui_filter_view, this, true);

        bindGroups();

        sureButton = findViewById(R.id.bg_sure);
        sureButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSureClicked();
                }
            }
        });
    }

    /**
     * Example: 12 filters at 65 dp on a density-2 screen gives 130 px per item, so the list width
     * is set to 1560 px.
     */
    private void setupFilterList(final int group) {
        currentGroup = group;
        // The favorites string is read once per setup and captured by the item listener, so later
        // clicks report the string as it was when the group opened, even after the like button
        // changes it.
        final String likeList = PrefHelper.get(context, "FilterLike","IsFilterLike");
        filterListView = (WBHorizontalListView) findViewById(listViewIds[group]);
        filterSource = new FilterSource(getContext(), group, likeList);

        listCount = filterSource.getCount();
        int listWidth = DensityUtil.dip2px(context, itemWidth);
        // The existing layout params object is changed in place, so the list widens to fit every
        // item and the outer scroll view does the scrolling.
        ViewGroup.LayoutParams params = filterListView.getLayoutParams();
        params.width = listWidth * listCount;

        // One entry per source item; the cast requires every resource in the source to be a
        // BlendLayerParams.
        BlendLayerParams[] blendResArray = new BlendLayerParams[listCount];
        Bitmap bmpB = BitmapFileLoader.loadFromAssets(getResources(), "filter/image/mode" + group + ".png");

        for (int i = 0; i < listCount; i++) {
            if (i >= listCount) {
                break;
            }
            blendResArray[i] = (BlendLayerParams) filterSource.getRes(i);
        }

        // Only one group's list is active at a time, so the previous group's adapter is disposed
        // before being replaced.
        if (adapter != null) adapter.dispose();
        adapter = new FilterListAdapter(context, blendResArray);
        filterListView.setAdapter(adapter);
        filterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // selectedIndex is updated even without a listener, so a later like tap always
                // acts on the last tapped item.
                selectedIndex = position;
                WBImageRes res=(BlendLayerParams)filterSource.getRes(position);
                if (listener != null) {
                    listener.onFilterSelected(res, position, group, likeList);

                    // The highlight and the like button update only when a listener is set.
                    adapter.setSelectPosition(position);
                    // The first item of group 0 never shows the like button. Any other item shows
                    // it, marked selected when res.isLike() is true.
                    if (currentGroup == 0 && position == 0)
                        likeButton.setVisibility(INVISIBLE);
                    else {
                        likeButton.setVisibility(VISIBLE);
                        likeButton.setSelected(res.isLike());
                    }
                }
            }
        });
    }
    /**
     * Loads the ten group icons from assets, sets the labels, and gives each ExpandableLayout a
     * listener whose bodies are identical apart from the group number; group 3 also calls
     * updateLayout.
     */
    private void bindGroups() {
        Bitmap groupBmpLike = BitmapFileLoader.loadFromAssets(getResources(), "filter/group/like.jpg");
        Bitmap groupBmp1 = BitmapFileLoader.loadFromAssets(getResources(), "filter/group/season.jpg");
        Bitmap groupBmp2 = BitmapFileLoader.loadFromAssets(getResources(), "filter/group/classic.jpg");
        Bitmap groupBmp3 = BitmapFileLoader.loadFromAssets(getResources(), "filter/group/sweet.png");
        Bitmap groupBmp4 = BitmapFileLoader.loadFromAssets(getResources(), "filter/group/lomo.jpg");
        Bitmap groupBmp5 = BitmapFileLoader.loadFromAssets(getResources(), "filter/group/film.jpg");
        Bitmap groupBmp6 = BitmapFileLoader.loadFromAssets(getResources(), "filter/group/fade.png");
        Bitmap groupBmp7 = BitmapFileLoader.loadFromAssets(getResources(), "filter/group/bw.jpg");
        Bitmap groupBmp8 = BitmapFileLoader.loadFromAssets(getResources(), "filter/group/vintage.jpg");
        Bitmap groupBmp9 = BitmapFileLoader.loadFromAssets(getResources(), "filter/group/halo.jpg");
        groupIcon0 = (ImageView) findViewById(R.id.img_FilterGroup_icon);
        groupIcon0.setImageBitmap(groupBmpLike);
        ((TextView) findViewById(R.id.txt_name)).setText(groupNames[0]);
        groupIcon1 = (ImageView) findViewById(R.id.img_FilterGroup_icon1);
        groupIcon1.setImageBitmap(groupBmp1);
        ((TextView) findViewById(R.id.txt_name1)).setText(groupNames[1]);
        groupIcon2 = (ImageView) findViewById(R.id.img_FilterGroup_icon2);
        groupIcon2.setImageBitmap(groupBmp2);
        ((TextView) findViewById(R.id.txt_name2)).setText(groupNames[2]);
        groupIcon3 = (ImageView) findViewById(R.id.img_FilterGroup_icon3);
        groupIcon3.setImageBitmap(groupBmp3);
        ((TextView) findViewById(R.id.txt_name3)).setText(groupNames[3]);
        groupIcon4 = (ImageView) findViewById(R.id.img_FilterGroup_icon4);
        groupIcon4.setImageBitmap(groupBmp4);
        ((TextView) findViewById(R.id.txt_name4)).setText(groupNames[4]);
        groupIcon5 = (ImageView) findViewById(R.id.img_FilterGroup_icon5);
        groupIcon5.setImageBitmap(groupBmp5);
        ((TextView) findViewById(R.id.txt_name5)).setText(groupNames[5]);
        groupIcon6 = (ImageView) findViewById(R.id.img_FilterGroup_icon6);
        groupIcon6.setImageBitmap(groupBmp6);
        ((TextView) findViewById(R.id.txt_name6)).setText(groupNames[6]);
        groupIcon7 = (ImageView) findViewById(R.id.img_FilterGroup_icon7);
        groupIcon7.setImageBitmap(groupBmp7);
        ((TextView) findViewById(R.id.txt_name7)).setText(groupNames[7]);
        groupIcon8 = (ImageView) findViewById(R.id.img_FilterGroup_icon8);
        groupIcon8.setImageBitmap(groupBmp8);
        ((TextView) findViewById(R.id.txt_name8)).setText(groupNames[8]);
        groupIcon9 = (ImageView) findViewById(R.id.img_FilterGroup_icon9);
        groupIcon9.setImageBitmap(groupBmp9);
        ((TextView) findViewById(R.id.txt_name9)).setText(groupNames[9]);

        groupLayout0 = (ExpandableLayout) findViewById(R.id.filtergroup0);
        // onExpand order matters: collapse the others first, while listCount and openGroupIndex
        // still describe the old group, then build the new list, then record the new index.
        groupLayout0.setonExpandableLayoutListener(new ExpandableLayout.OnExpandableLayoutListener() {

            @Override
            public void onExpand() {
                collapseGroupsExcept(0);
                setupFilterList(0);
                openGroupIndex = 0;
            }

            @Override
            public void onExpanded() {
                // refreshAdapter needs the adapter that setupFilterList assigned during onExpand.
                refreshAdapter();
            }

            @Override
            public void onCollapse() {
                // Hides the like button and zeroes listCount, the width term collapseGroupsExcept
                // later scrolls by.
                likeButton.setVisibility(INVISIBLE);
                listCount = 0;
            }

            @Override
            public void onAdjustScroll() {
                scrollToSelected();
            }
        });
        groupLayout1 = (ExpandableLayout) findViewById(R.id.filtergroup1);
        groupLayout1.setonExpandableLayoutListener(new ExpandableLayout.OnExpandableLayoutListener() {
            @Override
            public void onExpand() {
                collapseGroupsExcept(1);
                setupFilterList(1);
                openGroupIndex = 1;
            }

            @Override
            public void onExpanded() {
                refreshAdapter();
            }

            @Override
            public void onCollapse() {
                likeButton.setVisibility(INVISIBLE);
                listCount = 0;
            }

            @Override
            public void onAdjustScroll() {
                scrollToSelected();
            }
        });
        groupLayout2 = (ExpandableLayout) findViewById(R.id.filtergroup2);
        groupLayout2.setonExpandableLayoutListener(new ExpandableLayout.OnExpandableLayoutListener() {

            @Override
            public void onExpand() {
                collapseGroupsExcept(2);
                setupFilterList(2);
                openGroupIndex = 2;
            }

            @Override
            public void onExpanded() {
                refreshAdapter();
            }

            @Override
            public void onCollapse() {
                likeButton.setVisibility(INVISIBLE);
                listCount = 0;
            }

            @Override
            public void onAdjustScroll() {
                scrollToSelected();
            }
        });
        groupLayout3 = (ExpandableLayout) findViewById(R.id.filtergroup3);
        groupLayout3.setonExpandableLayoutListener(new ExpandableLayout.OnExpandableLayoutListener() {

            @Override
            public void onExpand() {
                collapseGroupsExcept(3);
                // Group 3 alone refreshes its layout before its list is built.
                groupLayout3.updateLayout();
                setupFilterList(3);
                openGroupIndex = 3;
            }

            @Override
            public void onExpanded() {
                refreshAdapter();
            }


            @Override
            public void onCollapse() {
                likeButton.setVisibility(INVISIBLE);
                listCount = 0;
            }

            @Override
            public void onAdjustScroll() {
                scrollToSelected();
            }
        });
        groupLayout4 = (ExpandableLayout) findViewById(R.id.filtergroup4);
        groupLayout4.setonExpandableLayoutListener(new ExpandableLayout.OnExpandableLayoutListener() {
            @Override
            public void onExpand() {
                collapseGroupsExcept(4);
                setupFilterList(4);
                openGroupIndex = 4;
            }

            @Override
            public void onExpanded() {
                refreshAdapter();
            }

            @Override
            public void onCollapse() {
                likeButton.setVisibility(INVISIBLE);
                listCount = 0;
            }

            @Override
            public void onAdjustScroll() {
                scrollToSelected();
            }
        });
        groupLayout5 = (ExpandableLayout) findViewById(R.id.filtergroup5);
        groupLayout5.setonExpandableLayoutListener(new ExpandableLayout.OnExpandableLayoutListener() {

            @Override
            public void onExpand() {
                collapseGroupsExcept(5);
                setupFilterList(5);
                openGroupIndex = 5;
            }

            @Override
            public void onExpanded() {
                refreshAdapter();
            }

            @Override
            public void onCollapse() {
                likeButton.setVisibility(INVISIBLE);
                listCount = 0;
            }

            @Override
            public void onAdjustScroll() {
                scrollToSelected();
            }
        });
        groupLayout6 = (ExpandableLayout) findViewById(R.id.filtergroup6);
        groupLayout6.setonExpandableLayoutListener(new ExpandableLayout.OnExpandableLayoutListener() {
            @Override
            public void onExpand() {
                collapseGroupsExcept(6);
                setupFilterList(6);
                openGroupIndex = 6;
            }

            @Override
            public void onExpanded() {
                refreshAdapter();
            }

            @Override
            public void onCollapse() {
                likeButton.setVisibility(INVISIBLE);
                listCount = 0;
            }

            @Override
            public void onAdjustScroll() {
                scrollToSelected();
            }
        });
        groupLayout7 = (ExpandableLayout) findViewById(R.id.filtergroup7);
        groupLayout7.setonExpandableLayoutListener(new ExpandableLayout.OnExpandableLayoutListener() {

            @Override
            public void onExpand() {
                collapseGroupsExcept(7);
                setupFilterList(7);
                openGroupIndex = 7;
            }

            @Override
            public void onExpanded() {
                refreshAdapter();
            }

            @Override
            public void onCollapse() {
                likeButton.setVisibility(INVISIBLE);
                listCount = 0;
            }

            @Override
            public void onAdjustScroll() {
                scrollToSelected();
            }
        });
        groupLayout8 = (ExpandableLayout) findViewById(R.id.filtergroup8);
        groupLayout8.setonExpandableLayoutListener(new ExpandableLayout.OnExpandableLayoutListener() {

            @Override
            public void onExpand() {
                collapseGroupsExcept(8);
                setupFilterList(8);
                openGroupIndex = 8;
            }

            @Override
            public void onExpanded() {
                refreshAdapter();
            }

            @Override
            public void onCollapse() {
                likeButton.setVisibility(INVISIBLE);
                listCount = 0;
            }

            @Override
            public void onAdjustScroll() {
                scrollToSelected();
            }
        });
        groupLayout9 = (ExpandableLayout) findViewById(R.id.filtergroup9);
        groupLayout9.setonExpandableLayoutListener(new ExpandableLayout.OnExpandableLayoutListener() {

            @Override
            public void onExpand() {
                collapseGroupsExcept(9);
                setupFilterList(9);
                openGroupIndex = 9;
            }

            @Override
            public void onExpanded() {
                refreshAdapter();
            }

            @Override
            public void onCollapse() {
                likeButton.setVisibility(INVISIBLE);
                listCount = 0;
            }

            @Override
            public void onAdjustScroll() {
                scrollToSelected();
            }
        });

        scrollView = (HorizontalScrollView) findViewById(R.id.hrzScrollView);
        // Toggles the selected filter in the favorites preference and mirrors the new state on the
        // button and the resource.
        likeButton = (View) findViewById(R.id.btn_filter_like);
        likeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses filterSource and selectedIndex, so a group must have been set up and an
                // item tapped before this runs.
                BlendLayerParams blendRes = (BlendLayerParams) filterSource.getRes(selectedIndex);
                String filterType = blendRes.getFilterType();
                String pckName = blendRes.getPackageName().toString();
                String filterFileName = blendRes.getFileName();

                // Favorites are stored as comma-separated "type,package,file" entries
                String IsFilterLike = PrefHelper.get(context, "FilterLike","IsFilterLike");
                // Returns without saving when the filter type or the package is null.
                if (null == filterType || null == pckName) return;
                if (null != IsFilterLike && !"".equals(IsFilterLike)) {
                    // Example: type "a", package "p", file "f" gives the key "a,p,f".
                    String key = filterType + "," + pckName+","+filterFileName;
                    if (IsFilterLike.contains(key)) {
                        String newIsFilterLike = "";

                        // The three replaces remove the key wherever it sits: "a,p,f," at the
                        // start or middle, ",a,p,f" at the end, or the bare key as the only entry.
                        // Example: "x,y,z,a,p,f" loses ",a,p,f" in the second replace, leaving
                        // "x,y,z".
                        newIsFilterLike = IsFilterLike.replace(key + ",", "");
                        newIsFilterLike = newIsFilterLike.replace(","+ key, "");
                        newIsFilterLike = newIsFilterLike.replace(key, "");
                        PrefHelper.put(context, "FilterLike", "IsFilterLike", newIsFilterLike);

                        blendRes.setLike(false);
                        view.setSelected(false);

                        // Redraws the thumbnails so they show the new like state.
                        adapter.notifyDataSetChanged();
                    } else {
                        // Appends with a leading comma, so "x,y,z" becomes "x,y,z,a,p,f".
                        StringBuilder newIsHot = new StringBuilder("");
                        newIsHot.append(IsFilterLike);
                        newIsHot.append(",");
                        newIsHot.append(filterType);
                        newIsHot.append(",");
                        newIsHot.append(pckName);
                        newIsHot.append(",");
                        newIsHot.append(filterFileName);

                        PrefHelper.put(context, "FilterLike", "IsFilterLike", newIsHot.toString());
                        blendRes.setLike(true);
                        view.setSelected(true);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // With no stored favorites, the key is saved alone, with no leading comma.
                    String str = filterType + "," + pckName+","+filterFileName;

                    PrefHelper.put(context, "FilterLike", "IsFilterLike", str);
                    blendRes.setLike(true);
                    view.setSelected(true);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // The last group is hidden on this device model
        if ("GT-I9300".equals(Build.MODEL)) {
            groupLayout9.setVisibility(GONE);
        }

        // The index matches the group number, which scrollToSelected depends on when it counts the
        // groups before currentGroup.
        groupLayouts[0] = groupLayout0;
        groupLayouts[1] = groupLayout1;
        groupLayouts[2] = groupLayout2;
        groupLayouts[3] = groupLayout3;
        groupLayouts[4] = groupLayout4;
        groupLayouts[5] = groupLayout5;
        groupLayouts[6] = groupLayout6;
        groupLayouts[7] = groupLayout7;
        groupLayouts[8] = groupLayout8;
        groupLayouts[9] = groupLayout9;
    }

    /**
     * Collapses all ten groups, including the one about to expand; the argument is only used for
     * the scroll correction below.
     */
    protected void collapseGroupsExcept(int group) {
        likeButton.setVisibility(INVISIBLE);
        groupLayout0.collapse();
        groupLayout1.collapse();
        groupLayout2.collapse();
        groupLayout3.collapse();
        groupLayout4.collapse();
        groupLayout5.collapse();
        groupLayout6.collapse();
        groupLayout7.collapse();
        groupLayout8.collapse();
        groupLayout9.collapse();

        // When the new group comes after the previously open one, the scroll view moves left by
        // the width of the collapsing list. Example: listCount 8 gives dip2px(-520), which is
        // -1040 px at density 2.
        if (group > openGroupIndex) {
            scrollView.scrollBy(DensityUtil.dip2px(context, -itemWidth * listCount), 0);
        }
    }

    /**
     * 需要在外部进行资源的销毁.
     */
    public void release() {
        // Detaching the adapter before dropping the reference stops the list from holding it. The
        // null checks make repeated calls harmless.
        if (filterListView != null) {
            filterListView.setAdapter(null);
            filterListView=null;
        }
        if (resourceHolder != null) {
            resourceHolder.dispose();
        }
        resourceHolder = null;
    }

    /**
     * The value is passed straight to setVisibility, so it must be VISIBLE, INVISIBLE or GONE.
     */
    public void setTitleVisiblie(int visiablie) {

        findViewById(R.id.fl_title).setVisibility(visiablie);
    }

    /**
     * Holds one listener; a new one replaces the old. With null, item taps no longer update the
     * highlight or the like button.
     */
    public void setOnSquareUiFilterToolBarViewListener(
            SquareUiFilterToolBarViewListener l) {
        listener = l;
    }

    public interface SquareUiFilterToolBarViewListener {
        void onSureClicked();

        /**
         * likeList is the favorites string read when the group was opened, not its current stored
         * value.
         */
        void onFilterSelected(WBRes filterResource, int index, int group,String likeList);
    }


    /**
     * setReload is set before notifying, so the adapter reloads its items instead of only
     * redrawing.
     */
    protected void refreshAdapter() {
        adapter.setReload(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Counts the visible groups before currentGroup and scrolls to that many item widths. Example:
     * currentGroup 4 with all groups visible gives 4 × 130 px = 520 px at density 2.
     */
    protected void scrollToSelected() {
        int expandCount = 0;
        for (int i = 0; i < currentGroup; i++) {
            if (groupLayouts[i].getVisibility() == VISIBLE) {
                expandCount++;
            }
        }
        scrollOffset = expandCount * DensityUtil.dip2px(context, itemWidth);
        scrollView.smoothScrollTo(scrollOffset, 0);
    }
}
