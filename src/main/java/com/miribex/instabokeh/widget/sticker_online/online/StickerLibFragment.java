/*
 * Shows the online sticker library as a fragment, reading mode, initial page and a group name from
 * its arguments. It observes StickerOnlineManager. On each groups change it rebuilds title
 * positions, picks a row to scroll to and installs a fresh StickerGroupAdapter. When there are no
 * sticker entries yet, it instead shows a spinner and fetches the config once. A second observer
 * refreshes one cell when the selection changes, and clicking a cell opens OnlineDownloadView in a
 * way chosen by mode.
 */
package com.miribex.instabokeh.widget.sticker_online.online;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.widget.sticker_online.StickerOnlineManager;
import com.miribex.instabokeh.widget.sticker_online.scrollviewPager.GroupRes;
import prefs.PrefHelper;
import display.DensityUtil;

import java.io.IOException;
import java.util.Date;
import java.util.List;

public class StickerLibFragment extends Fragment implements View.OnClickListener {
    private Context context = null;
    private RecyclerView recyclerView;
    private StickerGroupAdapter adapter = null;
    private List groups;
    private List banners;
    private int mode = 1;
    private int initIndex = 0;
    private String groupName = "";
    private ProgressBar progressBar;
    private int highlightIndex = -1;
    private int screenWidth = 0;
    int[] groupPositions;
    private boolean errorShown = false;

    public StickerLibFragment() {
    }

    /**
     * Writes the same "last_time_dy" timestamp that StickerConfigUpdater compares against its
     * twelve-hour interval.
     */
    static void saveRefreshTime(Context context) {
        writeRefreshTime(context);
    }

    /**
     * Sets highlightIndex to the title position of the group whose name equals groupName. If
     * several match, the last one checked wins, and a null or empty name never matches.
     */
    private void findInitialPosition(int index, GroupRes group) {
        if (!TextUtils.isEmpty(groupName)) {
            if (groupName.equals(group.getName())) {
                highlightIndex = groupPositions[index];
            }
        }
    }

    private static void writeRefreshTime(Context a) {
        PrefHelper.put(a, "rec_apps_onsticker", "last_time_dy", String.valueOf(new Date().getTime()));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_stickers_lib, container, false);

        // getArguments must be non-null here; mode defaults to 1 and init_index to 0.
        Bundle extras = getArguments();
        mode = extras.getInt("mode", 1);
        initIndex = extras.getInt("init_index");
        groupName = extras.getString("group_name");
        this.context = getContext();
        screenWidth = DensityUtil.getScreenWidth(this.context);

        // Views are bound before observers are registered because the observer callbacks use
        // progressBar and recyclerView.
        bindViews(view);
        setupObservers();
        return view;
    }


    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stamps the refresh time, stores the list as "stickerconfig" and reloads StickerOnlineManager
     * before reporting success. StickerListClient delivers both outcomes on the main thread.
     */
    public void loadConfig(final LoadCallback callback) {
        StickerListClient.create(context).fetchStickers(new StickerListClient.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                saveRefreshTime(context);
                PrefHelper.put(context, "config", "stickerconfig", result);
                StickerOnlineManager.getInstance(context).reload();
                callback.onSuccess();
            }

            @Override
            public void onFailure2(IOException e) {
                callback.onError();
            }
        });
    }

    void setupObservers() {
        StickerOnlineManager.getInstance(context).observeGroups(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onGroupsChanged((StickerOnlineManager.GroupData) o);
            }

            public void onGroupsChanged(StickerOnlineManager.GroupData data) {
                groups = StickerOnlineManager.getInstance(context).getGroups();
                // Uses the same title-position scheme as StickerGroupAdapter, which builds its own
                // copy: the first title is at 1, and each later one comes after the previous
                // group's items.
                groupPositions = new int[groups.size()];

                for (int i = 0; i < groupPositions.length; ++i) {
                    if (i == 0) {
                        groupPositions[i] = 1;
                    } else {
                        groupPositions[i] = groupPositions[i - 1] + ((GroupRes) groups.get(i - 1)).getItems().size() + 1;
                    }
                    findInitialPosition(i, (GroupRes) groups.get(i));
                }

                banners = StickerOnlineManager.getInstance(context).getItems();
                // With no entries the adapter is not installed. errorShown limits the fetch to the
                // first such change, and the spinner stays visible until a later change with
                // entries hides it.
                if (banners.size() <= 0) {
                    if (!errorShown) {
                        errorShown = true;
                        progressBar.setVisibility(View.VISIBLE);

                        // onSuccess has nothing to do, since loadConfig has already stored the
                        // result and reloaded the manager.
                        loadConfig(new LoadCallback() {
                            @Override
                            public void onError() {
                                try {
                                    // The toast is posted through recyclerView's queue, and any
                                    // exception from posting is swallowed.
                                    recyclerView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(context, "Please check your network", Toast.LENGTH_LONG).show();
                                        }
                                    });
                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void onSuccess() {

                            }
                        });
                    }
                    return;
                }
                progressBar.setVisibility(View.GONE);
                // The layout manager is set before the adapter so holders inflate with the
                // staggered params that StickerGroupAdapter casts to.
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                adapter = new StickerGroupAdapter(context, groups, banners);
                recyclerView.setAdapter(adapter);
                recyclerView.addItemDecoration(new GridSpacingDecoration(DensityUtil.dip2px(context, 5)));

                // highlightIndex stays -1 unless a group matched groupName.
                if (highlightIndex != -1) {
                    layoutManager.scrollToPosition(highlightIndex);
                }

                adapter.setOnGroupClickListener(new StickerGroupAdapter.OnGroupClickListener() {
                    @Override
                    public void onGroupClick(int groupOrder) {
                        // Mode 1 starts the download screen for a result through the host
                        // activity, with request code 272 and download_into 2. Mode 2 starts it
                        // directly with download_into 3. Any other mode ignores the click.
                        if (mode == 1) {
                            Intent intent = new Intent(context, OnlineDownloadView.class);
                            intent.putExtra("group_order", groupOrder);
                            intent.putExtra("download_into", 2);
                            intent.putExtra("init_page", initIndex);
                            getActivity().startActivityForResult(intent, 272);
                        } else if (mode == 2) {
                            Intent intent = new Intent(context, OnlineDownloadView.class);
                            intent.putExtra("group_order", groupOrder);
                            intent.putExtra("download_into", 3);
                            intent.putExtra("init_page", initIndex);
                            startActivity(intent);
                        }
                    }
                });

            }
        });

        StickerOnlineManager.getInstance(context).observeSelection(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onSelectionChanged((StickerOnlineManager.ListEvent) o);
            }

            public void onSelectionChanged(StickerOnlineManager.ListEvent event) {
                if (event != null && event.position != -1 && adapter != null) {
                    // Adds one for the header row at adapter position 0.
                    adapter.notifyItemChanged(event.position + 1);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    void bindViews(View view) {
        progressBar = (ProgressBar) view.findViewById(R.id.to_online_progress);
        progressBar.setVisibility(View.GONE);
        recyclerView = (RecyclerView) view.findViewById(R.id.content_list);
    }

    public interface LoadCallback {
        void onError();

        void onSuccess();
    }

    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing; // Spacing in pixels

        public GridSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every row except the header at position 0 gets the spacing on all four sides. A view
            // with no layout position (-1) gets none.
            int position = parent.getChildLayoutPosition(view);
            if (position >= 1) {
                outRect.left = spacing;
                outRect.top = spacing;
                outRect.right = spacing;
                outRect.bottom = spacing;
            }
        }
    }

}
