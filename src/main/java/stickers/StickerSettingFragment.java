/*
 * Hosts the drag-sortable sticker settings list. Once the view is created it subscribes to
 * StickerOnlineManager's group data. On each update it rebuilds the displayed list from the
 * manager's groups in the saved order, then installs a fresh StickerGroupAdapter and drag listener
 * on the DragListView. Drags may start only on a row's visible sort handle and swap through the
 * adapter. When the view is destroyed, a dirty adapter makes the manager publish a list change.
 */
package stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.widget.sticker_online.StickerOnlineManager;
import com.miribex.instabokeh.widget.sticker_online.scrollviewPager.DragListView;
import com.miribex.instabokeh.widget.sticker_online.scrollviewPager.GroupRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StickerSettingFragment extends Fragment {
    /**
     * Set in onAttach; loadGroups and the adapter use it, so both depend on the fragment being
     * attached first.
     */
    private Context context = null;
    private DragListView listView;
    private List groups;
    private StickerGroupAdapter adapter = null;
    /**
     * Reused across updates: sortGroups clears and refills both lists, and the adapter edits them
     * in place, so adapter and fragment share the same list objects.
     */
    private List<GroupRes> sortedGroups = new ArrayList<>();
    private List<String> orderNames = new ArrayList<>();
    public StickerSettingFragment() {
        super();
    }

    public void loadGroups() {
        // Observes with this fragment as lifecycle owner; every change runs onGroupsLoaded again
        // and replaces the adapter.
        StickerOnlineManager.getInstance(context).observeGroups(StickerSettingFragment.this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onGroupsLoaded((StickerOnlineManager.GroupData) o);
            }

            public void onGroupsLoaded(StickerOnlineManager.GroupData result) {
                // The delivered GroupData is not read; the groups come from getItems().
                groups = StickerOnlineManager.getInstance(context).getItems();
                sortGroups();
                adapter = new StickerGroupAdapter(StickerSettingFragment.this.context,sortedGroups,orderNames);
                listView.setAdapter(adapter);
                listView.setDragItemListener(new DragListView.DragItemListener() {

                    // The row's selected state from before the snapshot, restored in
                    // afterDrawingCache.
                    private boolean selected;
                    private Rect rect = new Rect();
                    @Override
                    public void onDragStart(int start, View view, int position, int x, int y) {
                        super.onDragStart(start,view,position,x,y);
                    }
                    @Override
                    public void onItemsSwapped(int start, int end, View view, View view2) {
                        super.onItemsSwapped(start,end,view,view2);
                    }

                    @Override
                    public boolean canDrag(View view, int x, int y) {
                        View iv = view.findViewById(R.id.sort);
                        if(iv!=null&&iv.getVisibility()== View.VISIBLE){
                            // Shifts the touch point by the row's x and y so it can be compared
                            // with the handle's hit rectangle, which getHitRect gives in the
                            // handle's parent's coordinates.
                            float px = x - ViewPositions.getViewX(view);
                            float py = y - ViewPositions.getViewY(view);
                            iv.getHitRect(rect);
                            return rect.contains((int)px,(int)py);
                        }else {
                            return false;
                        }
                    }

                    @Override
                    public boolean swapItems(int from, int to) {
                        // The adapter's result tells the list whether a swap happened.
                        return adapter.onItemMove(from,to);
                    }

                    @Override
                    public Bitmap afterDrawingCache(View view, Bitmap bitmap) {
                        view.setSelected(selected);
                        View iv = view.findViewById(R.id.sort);
                        if(iv!=null){
                            iv.setSelected(false);
                        }
                        return bitmap;
                    }
                    @Override
                    public void beforeDrawingCache(View view) {
                        // Marks row and handle selected while the drag snapshot is drawn;
                        // afterDrawingCache restores the row and clears the handle.
                        selected = view.isSelected();
                        View iv = view.findViewById(R.id.sort);
                        view.setSelected(true);
                        if(iv!=null){
                            iv.setSelected(true);
                        }
                    }

                    @Override
                    public void onDragEnd() {
                       super.onDragEnd();
                    }
                });
            }
        });
    }

    // The saved order has the form ";name;name;"; groups with status 2 are arranged in that order.
    public void sortGroups() {
        orderNames.clear();
        sortedGroups.clear();
        StickerOnlineManager manager = StickerOnlineManager.getInstance(getContext());

        String order = manager.loadSortOrder();
        // Requires at least two characters, so "" and null yield no names. Stripping the outer
        // separators turns ";b;a;" into "b;a", which splits into [b, a].
        if (order != null && !order.isEmpty() && order.length()>=2) {
            order = order.substring(1, order.length() - 1);
            if (order.contains(";"))
                for (String name : order.split(";")) {
                    orderNames.add(name);
                }
            else
                orderNames.add(order);
        }

            for (int i = 0; i < groups.size(); i++) {
                GroupRes group = (GroupRes) groups.get(i);
                if (group.getStatus() == 2) {
                    sortedGroups.add(group);
                }
            }
            // The saved order is applied only when it names as many entries as there are status-2
            // groups; otherwise they keep getItems order. Each name i pulls its matching group
            // from position i or later into slot i. For example, names [b, a] with groups [a, b]:
            // at i=0, b is found at 1 and swapped to give [b, a]; at i=1, a matches in place.
            if (sortedGroups.size() == orderNames.size()) {
                for (int i= 0;i<orderNames.size();i++) {
                    for (int j = i; j < sortedGroups.size(); j++) {
                        if(orderNames.get(i).equals(sortedGroups.get(j).getFolderName())) {
                            Collections.swap(sortedGroups,i,j);
                        }
                    }
                }
            }
            // Rebuilds the names from the final list so order[i] is the folder of sortedGroups[i],
            // the alignment the adapter's swap and remove rely on. A mismatched saved order is
            // thus replaced on the next save.
            orderNames.clear();
            for (GroupRes group : sortedGroups) {
                orderNames.add(group.getFolderName());
            }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.stickers_setting, container,false);
        listView = (DragListView)rootView.findViewById(R.id.content_list);
        loadGroups();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only an adapter that saw a move or delete attempt triggers notifyListChanged; before
        // groups load the adapter is null and nothing is sent.
        if(adapter!=null) {
            if(adapter.isDirty()) {
                StickerOnlineManager.getInstance(getContext()).notifyListChanged();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }
}
