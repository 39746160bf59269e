/*
 * Shows a background picker panel: a horizontal row of groups, a second row with one group's
 * items, a seek bar, and reset and confirm controls. Every choice goes to one
 * ViewBgItemChangeListener. Picking a group in the first row either sends a fixed result (blur,
 * the position-1 group, white or black colour) or opens the item row, whose picks go through
 * showContent. What the seek bar means depends on state: while the item row is visible it controls
 * rotation; otherwise it controls level when group 1 is selected and blur in every other case.
 * Every callback skips the listener when none is set.
 */
package com.miribex.instabokeh.widget.groupbg;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.GroupItem;

import com.miribex.instabokeh.R;

import bgcolor.ColorRes;

import java.util.List;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

import display.DensityUtil;

public class ViewGroupBgNew extends ConstraintLayout {
    RecyclerView groupRecycler;
    RecyclerView contentRecycler;
    BackgroundAdapter groupAdapter;
    private ViewBgItemChangeListener listener;
    private Context context;
    private TextView titleView;
    private View sureView;
    private View seekBarContainer;
    private ImageView resetIcon;
    SeekBar seekBar;
    /**
     * Only the two-argument constructor sets this. The other constructors leave it false, so they
     * get the background title, no preselected group and a hidden seek bar.
     */
    boolean blurMode;
    public ViewGroupBgNew(Context context, boolean bBlur) {
        super(context);
        // This must be assigned before init, because init reads it to choose the title and the
        // preselected group.
        blurMode = bBlur;
        init(context);
    }

    public ViewGroupBgNew(Context context) {
        super(context);
        init(context);
    }

    public ViewGroupBgNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewGroupBgNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Builds a fresh adapter over the list on each call. The name is passed through unchanged as
     * the type argument of onResSelected.
     */
    private void showContent(List list, String name) {
        GroupBgAdapter adapter = new GroupBgAdapter(context, list);
        adapter.setOnBgSelectListener(new GroupBgAdapter.OnBgSelectListener() {
            @Override
            public void onSelect(int pos) {
                if (listener != null) {
                    resetIcon.setColorFilter(Color.WHITE);
                    // Items are cast to WBRes. An image with fit type TITLE hides the seek bar and
                    // other image fits show it. Resources that are not images leave its visibility
                    // unchanged.
                    WBRes res = (WBRes) list.get(pos);
                    if (res != null && res instanceof WBImageRes) {
                        if (((WBImageRes) res).getFitType() == WBImageRes.FitType.TITLE) {
                            seekBarContainer.setVisibility(INVISIBLE);
                        } else {
                            seekBarContainer.setVisibility(VISIBLE);
                        }
                    }
                    listener.onResSelected(res, name);
                    // If this changes the progress, onProgressChanged runs while the item row is
                    // visible, so the rotation sent is 50*360/100-180 = 0.
                    seekBar.setProgress(50);
                }
            }
        });
        contentRecycler.setAdapter(adapter);
    }

    void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_view_group_bg, this, true);
        titleView = findViewById(R.id.group_title);
        sureView = findViewById(R.id.bg_sure);
        sureView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts as a back button while the item row is open. It confirms only when no item
                // row is showing.
                if (contentRecycler.getVisibility() == VISIBLE) {
                    contentRecycler.setVisibility(GONE);
                    // Detaches the item adapter. The next group pick builds a new one through
                    // showContent.
                    contentRecycler.setAdapter(null);
                } else {
                    if (listener != null) {
                        listener.onSureClicked();
                    }
                }
            }
        });
        seekBarContainer = findViewById(R.id.p_seekbar);
        resetIcon = findViewById(R.id.icon_reset);
        resetIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gray tint marks the reset state, and picking an item or group 0 turns it
                // white again. The blur value sent is the same 20 that group 0 sends, and the seek
                // bar position is not moved.
                resetIcon.setColorFilter(Color.GRAY);
                if (listener != null) {
                    listener.onBlurChanged(20);
                }
            }
        });
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The target is chosen from the current state. With the item row hidden and group
                // 0 selected, progress 30 sends onBlurChanged(30).
                if (contentRecycler.getVisibility() == VISIBLE) {
                    // maps progress 0..100 to a rotation of -180..180 degrees
                    float rotate = (i * 360f / 100f);
                    if (listener != null) {
                        listener.onRotationChanged(rotate - 180);
                    }
                } else {
                    // Selected position 1 is the group that triggers onFirstGroupSelected. In that
                    // group the bar sends a level instead of a blur.
                    if (groupAdapter != null && groupAdapter.getSelectedPosition() == 1) {
                        if (listener != null) {
                            listener.onLevelChanged(i);
                        }
                    } else {
                        if (listener != null) {
                            listener.onBlurChanged(i);
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        groupRecycler = findViewById(R.id.ry_group);
        groupRecycler.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false));
        contentRecycler = findViewById(R.id.ry_content);
        contentRecycler.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false));
        contentRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 5 dp of spacing before the first item and after the last one. A list with a
                // single item gets both.
                int space = DensityUtil.dip2px(context, 5f);
                int index = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                if (index == 0) {
                    outRect.left = space;
                }
                // The last index comes from the layout manager's item count, which follows the
                // adapter currently attached.
                if (index == contentRecycler.getLayoutManager().getItemCount() - 1) {
                    outRect.right = space;
                }
            }
        });
        groupAdapter = new BackgroundAdapter(context);
        if (blurMode) {
            // Blur mode preselects the blur group at position 0.
            groupAdapter.setSelectedPosition(0);
            titleView.setText(getResources().getString(R.string.blur_bg));
        } else {
            titleView.setText(getResources().getString(R.string.bg_bg));
            // A value of -1 means no group is selected. The seek bar stays hidden until a group
            // that shows it is picked.
            groupAdapter.setSelectedPosition(-1);
            seekBarContainer.setVisibility(INVISIBLE);
        }
        groupRecycler.setAdapter(groupAdapter);
        groupRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, final RecyclerView.State state) {
                int space = DensityUtil.dip2px(context, 5f);
                int index = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                if (index == 0) {
                    outRect.left = space;
                }
                if (index == groupAdapter.getItemCount() - 1) {
                    outRect.right = space;
                }
            }
        });
        groupAdapter.setOnItemClickListener(new BackgroundAdapter.BackgroundListener() {
            @Override
            public void onItemSelected(int position) {

                // Positions 0 to 3 are fixed entries: blur at a default of 20, the first group,
                // plain white and plain black.
                if (position == 0) {
                    if (listener != null) {
                        listener.onBlurChanged(20);
                    }
                    seekBarContainer.setVisibility(VISIBLE);
                    resetIcon.setColorFilter(Color.WHITE);
                } else if (position == 1) {
                    if (listener != null) {
                        listener.onFirstGroupSelected();
                    }
                    seekBarContainer.setVisibility(VISIBLE);
                } else if (position == 2) {
                    // Plain colours are sent as ColorRes objects with the names "white" or
                    // "black". No rotation or blur applies to them, so the seek bar is hidden.
                    ColorRes res = new ColorRes();
                    res.setColorValue(Color.WHITE);
                    if (listener != null) {
                        listener.onResSelected(res, "white");
                    }
                    seekBarContainer.setVisibility(INVISIBLE);
                } else if (position == 3) {
                    ColorRes res = new ColorRes();
                    res.setColorValue(Color.BLACK);
                    if (listener != null) {
                        listener.onResSelected(res, "black");
                    }
                    seekBarContainer.setVisibility(INVISIBLE);
                } else {
                    GroupItem item = groupAdapter.getItem(position);
                    seekBarContainer.setVisibility(VISIBLE);
                    if (item.hasContent()) {
                        contentRecycler.setVisibility(VISIBLE);
                        List list = item.resList();
                        showContent(list, item.name);
                    }
                }
            }

            @Override
            public void onDownloadRequested() {
                if (listener != null) {
                    listener.onScrollStart();
                }
            }

            @Override
            public void onDownloadFinished() {
                if (listener != null) {
                    listener.onScrollEnd();
                }
            }
        });
    }

    /**
     * Setting the progress runs onProgressChanged, so the value is routed to rotation, level or
     * blur according to the current state.
     */
    public void setSeekBarProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public void setOnViewBgItemChangeListener(ViewBgItemChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The panel reports selections, seek bar values and confirm clicks through these callbacks.
     */
    public interface ViewBgItemChangeListener {
        void onScrollStart();
        void onScrollEnd();
        void onFirstGroupSelected();
        void onSureClicked();
        void onRotationChanged(float rotate);
        void onResSelected(WBRes res, String type);
        void onLevelChanged(int level);
        void onBlurChanged(int blur);
    }
}
