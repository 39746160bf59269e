/*
 * Backs the sticker settings list, where the given groups can be reordered by drag or deleted
 * after a confirmation dialog. The adapter holds two lists that must stay index-aligned: groups,
 * the displayed rows, and order, their folder names. After every change, order is serialized as
 * ";a;b;" and saved through StickerOnlineManager. Moves and deletes also update the manager and
 * set a dirty flag that the owning screen reads when it closes.
 */
package stickers;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.widget.sticker_online.StickerOnlineManager;
import com.miribex.instabokeh.widget.sticker_online.scrollviewPager.GroupRes;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.Collections;
import java.util.List;

public class StickerGroupAdapter extends BaseAdapter {
    private Context context;
    private List<String>order;
    private List<GroupRes> groups;
    /**
     * Set by any attempted move or confirmed delete, even a move that finds no index, and never
     * reset.
     */
    private boolean dirty = false;
    private StickerOnlineManager manager;

    public StickerGroupAdapter(Context context, List<GroupRes> groups, List<String>order) {
        this.context = context;
        this.groups = groups;
        this.order = order;
        manager = StickerOnlineManager.getInstance(context);
    }
    /**
     * Emptying the list saves "" rather than ";", which sortGroups reads back as no saved order.
     */
    public void removeOrder(int index) {
        if(order!=null && index<order.size()) {
            order.remove(index);
            if(order.size()>0) {
                StringBuffer nameBuffer = new StringBuffer();
                // Leading and trailing separators turn [a, b] into ";a;b;", the form sortGroups
                // strips and splits.
                nameBuffer.append(";");
                for(String n:order) {
                    nameBuffer.append(n);
                    nameBuffer.append(";");
                }
                manager.saveSortOrder(nameBuffer.toString());
            }else {
                manager.saveSortOrder("");
            }
        }
    }
    /**
     * start and end are list positions that are mapped back to indices in groups. swapOrder reuses
     * those same indices, which is why order must stay aligned with groups. Returns false, with no
     * refresh, when either position is past the end.
     */
    public boolean onItemMove(int start, int end) {
        dirty = true;
        GroupRes group1 = (GroupRes)getItem(start);
        GroupRes group2 = (GroupRes)getItem(end);
        int index1 = groups.indexOf(group1);
        int index2 = groups.indexOf(group2);
        boolean flag = false;
        if(index1!=-1&&index2!=-1) {
            Collections.swap(groups,index1,index2);
            manager.swapGroups(group1,group2);
            swapOrder(index1,index2);
            flag = true;
        }
        if(flag)
            notifyDataSetChanged();
        return flag;
    }
    /**
     * Both indices must be below order's size, or nothing is swapped or saved.
     */
    public void swapOrder(int ix,int ey) {
        if(order!=null&& ix<order.size() && ey<order.size()) {
            Collections.swap(order,ix,ey);
            StringBuffer nameBuffer = new StringBuffer();
            nameBuffer.append(";");
            for(String n:order) {
                nameBuffer.append(n);
                nameBuffer.append(";");
            }
            manager.saveSortOrder(nameBuffer.toString());
        }
    }

    @Override
    public int getCount() {
        if (groups !=null)
            return groups.size();
        return 0;
    }

    @Override
    public GroupRes getItem(int position) {
        // Positions at or past the count give null, which getView skips and onItemMove treats as
        // not found.
        if(position<getCount()) {
            return (GroupRes) groups.get(position);
        }
       return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View _v, ViewGroup parent) {
        View v = null;
        ViewHolder h = null;
        if(_v==null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_stickers_setting,null,false);
            h = new ViewHolder();
            h.imageView = (ImageView)v.findViewById(R.id.stickers_image);
            h.nameView = (TextView)v.findViewById(R.id.stickers_name);
            h.sortView = (FrameLayout) v.findViewById(R.id.sort);
            h.deleteView = (FrameLayout) v.findViewById(R.id.delete);
            v.setTag(h);
        }else {
            v = _v;
            h = (ViewHolder) v.getTag();
        }
        final GroupRes group = getItem(position);
        if(group!=null) {
            String gid = group.getGroupId();
            // Capitalises the first letter for display, e.g. "animals" becomes "Animals"; the id
            // must have at least one character.
            gid = gid.substring(0,1).toUpperCase()+gid.substring(1);
            h.nameView.setText(gid);
            // A fresh listener is set on each bind so a recycled row deletes the group it now
            // shows.
            h.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new android.app.AlertDialog.Builder(context)
                            .setTitle("Tips")
                            .setMessage("Are you sure to delete this sticker?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dirty = true;
                                    // Removes the row and its order entry at the same index so the
                                    // two lists stay aligned. It then has the manager delete the
                                    // folder's files, reset the group to online and announce it
                                    // before the list refreshes.
                                    int index = groups.indexOf(group);
                                    groups.remove(index);
                                    removeOrder(index);

                                    manager.deleteGroupFiles(group.getFolderName());
                                    manager.resetToOnline(group);
                                    manager.notifySelectedGroup(group);
                                    notifyDataSetChanged();
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .show();
                }
            });
            RequestBuilder gb = Glide.with(context).asBitmap();
            BaseRequestOptions options = new RequestOptions();
            options.dontAnimate();
            options.placeholder(R.drawable.stickers_liblist_item_icon_default);
            // The row icon comes from the group's icon URL through Glide, with the default icon
            // shown until it loads.
            gb.load(group.getIconUrl()).apply(options).into(h.imageView);
        }
        return v;
    }

    /**
     * Read by the settings fragment when its view is destroyed, to decide whether to tell the
     * manager the list changed.
     */
    public boolean isDirty() {
        return dirty;
    }

    class ViewHolder {
        ImageView imageView;
        TextView nameView;
        FrameLayout deleteView;
        FrameLayout sortView;
    }
}
