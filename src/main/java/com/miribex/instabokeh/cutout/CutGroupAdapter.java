/*
 * Shows one tab per entry in groups, labelled with the CutGroupRes name. The tab at
 * selectedPosition gets white text on item_effect_tab_bg, and every other tab gets grey text on
 * item_effect_tab_bg0. Both setSelectedPosition and a tab click change selectedPosition and then
 * rebind every row. A click also reports the clicked position to the registered
 * OnTabClickListener.
 */
package com.miribex.instabokeh.cutout;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miribex.instabokeh.R;

import java.util.List;

public class CutGroupAdapter extends RecyclerView.Adapter {

    Context context;
    List groups;
    TabViewHolder selectedHolder;
    /**
     * Defaults to 0, so the first tab is highlighted before any selection is made.
     */
    private int selectedPosition = 0;
    OnTabClickListener listener;
    public CutGroupAdapter(Context context, List groups){
        this.context = context;
        this.groups = groups;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds the whole range because the previously selected row is not tracked separately;
        // each bind decides its colours from the new position.
        notifyItemRangeChanged(0, getItemCount());
    }

    public void setOnItemClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        if(groups==null || groups.size()<=0)
            return  0;
        return groups.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TabViewHolder vh = (TabViewHolder) holder;
        // Null entries are skipped, so a reused holder keeps the text and colours it showed last.
        if (position < groups.size() && groups.get(position) != null) {
            // The raw list is cast per item, so any entry that is not a CutGroupRes throws
            // ClassCastException here.
            vh.nameView.setText(((CutGroupRes)groups.get(position)).getName() );
            if (selectedPosition == position) selectedHolder = vh;
            if (selectedPosition == position) {
                vh.nameView.setTextColor(Color.WHITE);
                vh.nameView.setBackgroundResource(R.drawable.item_effect_tab_bg);
            } else {
                vh.nameView.setTextColor(Color.parseColor("#BCBDC2"));
                vh.nameView.setBackgroundResource(R.drawable.item_effect_tab_bg0);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_cuttop_item, parent, false);
        return new TabViewHolder(view);
    }

    class TabViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public TabViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.txt_main);
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While an update is pending this can be RecyclerView.NO_POSITION (-1), and
                    // that value is stored and passed on unchanged.
                    int position = getAdapterPosition();
                    CutGroupAdapter adapter = getOuterAdapter();
                    adapter.selectedHolder = TabViewHolder.this;
                    adapter.selectedPosition = position;
                    notifyItemRangeChanged(0, getItemCount());
                    if (listener != null) {
                        // The resource argument is always null here, so the listener must look the
                        // group up from the position.
                        listener.onItemClick(null, position);
                    }
                }
            });
        }

        final CutGroupAdapter getOuterAdapter() {
            return CutGroupAdapter.this;
        }
    }

    public interface OnTabClickListener {
        void onItemClick(CutGroupRes res, int position);
    }

    public void reset(){

    }
}
