/*
 * Renders the group tabs of the CutEffectManager singleton as a horizontal strip, reading the tab
 * count and names from the manager's current group list on each call. The tab at selectedIndex is
 * drawn bold with its indicator shown; the others are grey with the indicator gone. A tap selects
 * the tapped tab, rebinds all rows, and tells the OnTopTabClickListener its position. After 100 ms
 * it also scrolls the RecyclerView passed to setRecyclerView so the tapped tab's centre lines up
 * with the screen centre.
 */
package com.miribex.instabokeh.cutout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import display.DensityUtil;
import app.download.CutEffectManager;

import com.miribex.instabokeh.R;

import java.util.List;

public class CutTopAdapter extends RecyclerView.Adapter {
    Context context;
    CutEffectManager groupManager;
    OnTopTabClickListener tabClickListener;
    RecyclerView recyclerView;
    /**
     * Set to the holder last bound or tapped as the selected tab.
     */
    CutTopViewHolder selectedHolder;
    /**
     * Cached once at construction and used as the centre line for tap scrolling.
     */
    private int screenWidth;
    private int selectedIndex = 0;
    /**
     * A message with what = 1 rebinds every row; any other code does nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    CutTopAdapter.this.notifyDataSetChanged();
                case 0:
                default:
                    break;
            }
        }
    };

    public CutTopAdapter(Context context) {
        this.context = context;
        this.screenWidth = DensityUtil.getScreenWidth(context);
        this.groupManager = CutEffectManager.getInstance();
    }

    public void clear() {
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        // The whole range is rebound so that the old tab loses its highlight and the new one gains
        // it in the same pass.
        this.notifyItemRangeChanged(0, this.getItemCount());
    }

    public void setRecyclerView(RecyclerView tmpRecyclerView) {
        this.recyclerView = tmpRecyclerView;
    }

    @Override
    public int getItemCount() {
        if (this.groupManager != null) {
            List groups = this.groupManager.getGroups();
            // getGroups is expected to return a list, since its size is read without a null check;
            // an empty list gives zero tabs.
            if (groups.size() > 0) {
                return groups.size();
            }
        }

        return 0;
    }

    public void setTabClickListener(OnTopTabClickListener listener) {
        this.tabClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder makes only CutTopViewHolder.
        CutTopViewHolder holder = (CutTopViewHolder) viewHolder;
        holder.setData(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CutTopViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ui_cuttop_item, viewGroup, false));
    }

    public interface OnTopTabClickListener {
        void onTabClick(CutGroupRes group, int position);
    }

    class CutTopViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        View indicator;

        public CutTopViewHolder(View itemView) {
            super(itemView);
            this.nameText = (TextView) itemView.findViewById(R.id.txt_main);
            this.indicator = itemView.findViewById(R.id.tab_indi_home);
        }

        public void setData(int position) {
            if (CutTopAdapter.this.groupManager != null) {
                List groups = CutTopAdapter.this.groupManager.getGroups();
                // A position past the end of the list or a null group leaves the row untouched,
                // including the click listener from its previous bind.
                if (position < groups.size() && groups.get(position) != null) {
                    this.nameText.setText(((CutGroupRes) groups.get(position)).getName());
                    if (CutTopAdapter.this.selectedIndex == position) {
                        CutTopAdapter.this.selectedHolder = this;
                        this.nameText.setTextColor(-16777216);
                        // 0 and 8 are View.VISIBLE and View.GONE.
                        this.indicator.setVisibility(0);
                        this.nameText.setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        this.nameText.setTextColor(Color.parseColor("#FF777777"));
                        this.indicator.setVisibility(8);
                        this.nameText.setTypeface(Typeface.DEFAULT);
                    }

                    this.nameText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The scroll runs 100 ms later, reading the item's left edge at that
                            // time; for example, with a screen 1080 px wide, left 700 and width
                            // 200, it scrolls by 700 - 540 + 100 = 260 px, moving the tab centre
                            // from 800 to 540.
                            Handler ret = new Handler();
                            Runnable r = new Runnable() {
                                @Override
                                public void run() {
                                    if (CutTopAdapter.this.recyclerView != null) {
                                        int left = CutTopViewHolder.this.itemView.getLeft();
                                        int width = CutTopViewHolder.this.itemView.getWidth();
                                        int moveWidth = (int) ((float) left - (float) CutTopAdapter.this.screenWidth / 2.0F + (float) width / 2.0F);
                                        CutTopAdapter.this.recyclerView.smoothScrollBy(moveWidth, 0);
                                    }

                                }
                            };
                            ret.postDelayed(r, 100L);
                            // getAdapterPosition can return RecyclerView.NO_POSITION (-1), which
                            // would leave no tab highlighted and pass -1 to the listener.
                            int position = getAdapterPosition();
                            CutTopAdapter.this.selectedHolder = CutTopViewHolder.this;
                            CutTopAdapter.this.setSelectedIndex(position);
                            if (CutTopAdapter.this.tabClickListener != null) {
                                // The group is always passed as null, so the listener has to look
                                // up the group by position.
                                CutTopAdapter.this.tabClickListener.onTabClick((CutGroupRes) null, position);
                            }

                        }
                    });
                }
            }

        }
    }
}
