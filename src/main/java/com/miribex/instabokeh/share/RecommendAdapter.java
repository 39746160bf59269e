/*
 * Shows launcher apps as rows, each with the icon and label that the PackageManager loads from its
 * ResolveInfo. A tap on the row or on its store button goes to a single optional listener with the
 * app's package and activity names. release empties the list and drops the listener, so the list
 * then shows no rows and later taps do nothing.
 */
package com.miribex.instabokeh.share;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miribex.instabokeh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per app: a tap on the row opens the app (type 0), a tap on "Store" opens its store page
 * (type 1).
 */
public class RecommendAdapter extends BaseAdapter {

    public interface RecommendActionListener {
        void onAppClicked(int type, String packageName, String mainActivity);
    }

    private final Context context;
    private List<ResolveInfo> apps;
    private RecommendActionListener actionListener;

    public RecommendAdapter(Context context, List<ResolveInfo> apps) {
        this.context = context;
        this.apps = apps;
    }

    public void setActionListener(RecommendActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * No member sets apps again, so after this the adapter stays empty.
     */
    public void release() {
        apps = new ArrayList<>();
        actionListener = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an app when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old views, but the icon, label and both click listeners are set
        // again below, so it never reports the app it showed before.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_recommend_item, parent, false);
        }
        PackageManager pm = context.getPackageManager();
        final ResolveInfo app = apps.get(position);
        ((ImageView) convertView.findViewById(R.id.item_icon)).setImageDrawable(app.loadIcon(pm));
        ((TextView) convertView.findViewById(R.id.item_name_txt)).setText(app.loadLabel(pm));
        convertView.setOnClickListener(v -> notifyClick(0, app));
        convertView.findViewById(R.id.recommend_store).setOnClickListener(v -> notifyClick(1, app));
        return convertView;
    }

    private void notifyClick(int type, ResolveInfo app) {
        // Taps before setActionListener or after release are ignored.
        if (actionListener != null) {
            actionListener.onAppClicked(type, app.activityInfo.packageName, app.activityInfo.name);
        }
    }
}
