/*
 * Shows a horizontal list of leak effects, each row showing the effect's icon plus a selection
 * mark and an adjust badge on the selected row. A tap first moves selectedPosition, saving the old
 * value in previousPosition, then reports the position to LeakItemListener. Because
 * getSelectedPosition returns previousPosition, a listener that compares it with the clicked
 * position can tell a repeat tap on the same row from a new choice.
 */
package com.miribex.instabokeh.widget.leak;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.miribex.instabokeh.R;
import com.bumptech.glide.Glide;

import app.leak.LeakRes;

import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

public class LeakAdapter extends RecyclerView.Adapter {

    List<WBRes> items;
    Context context;

    private LeakItemListener listener;


    /**
     * Both fields start at -1, so no row is marked until the first tap.
     */
    private int previousPosition = -1;
    private int selectedPosition = -1; // default is none

    // position that was selected before the latest click
    public int getSelectedPosition() {

        // Read from inside onItemClicked, after the click has already moved selectedPosition, so
        // this holds the row that was selected before the tap.
        return previousPosition;
    }

    public LeakAdapter(Context context, List<WBRes> items) {
        this.items = items;
        this.context = context;
    }

    public void setOnItemClickListener(LeakItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof LeakViewHolder) {
            LeakViewHolder viewHolder = (LeakViewHolder) holder;

            final WBRes res = items.get(position);
            // Only LeakRes entries get an icon; other WBRes kinds leave the image unset.
            if (res instanceof LeakRes) {
                LeakRes leakRes = (LeakRes) res;
                Glide.with(context).load(leakRes.getIconPath()).into(viewHolder.icon);
            }

            if (selectedPosition == position) {
                viewHolder.selectedIcon.setVisibility(View.VISIBLE);
                viewHolder.adjustIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.selectedIcon.setVisibility(View.GONE);
                viewHolder.adjustIcon.setVisibility(View.GONE);
            }
            viewHolder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with row 2 selected, tapping row 2 again leaves both values at 2
                    // and skips the rebind, while tapping row 5 sets previous to 2 and selected to
                    // 5 and rebinds both rows.
                    previousPosition = selectedPosition;
                    selectedPosition = position;
                    if (previousPosition != selectedPosition) {
                        notifyItemChanged(previousPosition);
                        notifyItemChanged(selectedPosition);
                    }
                    // Reported on every tap, repeats included, so the listener decides what a
                    // repeat means.
                    if (listener != null) {
                        listener.onItemClicked(position);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every row; getItemViewType is not overridden.
        View view = LayoutInflater.from(context).inflate(R.layout.item_square_leak, parent, false);
        return new LeakViewHolder(view);
    }

    class LeakViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        ImageView selectedIcon;
        ImageView adjustIcon;

        public LeakViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_square_icon);
            selectedIcon = (ImageView) itemView.findViewById(R.id.iv_square_icon_sel);
            adjustIcon = (ImageView) itemView.findViewById(R.id.iv_adjust);
        }
    }

    public interface LeakItemListener {
        void onItemClicked(int position);
    }

}
