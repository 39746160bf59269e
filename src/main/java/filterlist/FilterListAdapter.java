package filterlist;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import com.miribex.instabokeh.R;

import blend.BlendLayerParams;

/**
 * Cells of a filter group's list: the filtered icon, the name, a mark on liked filters and a
 * highlight on the selected one. Icons are made once; setReload(true) makes them again.
 */
public class FilterListAdapter extends BaseAdapter {
    private final Context context;
    private final BlendLayerParams[] items;
    private final Bitmap[] icons;
    /**
     * -1 means no cell is highlighted.
     */
    private int selectPosition = -1;

    public FilterListAdapter(Context context, BlendLayerParams[] items) {
        this.context = context;
        this.items = items;
        // One icon slot per item, filled lazily in getView.
        this.icons = new Bitmap[items.length];
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView;
        if (cell == null) {
            cell = LayoutInflater.from(context).inflate(R.layout.square_ui_filter_item, parent, false);
        }
        // Makes the icon on first draw, or again after setReload cleared the slot or dispose
        // recycled it.
        if (icons[position] == null || icons[position].isRecycled()) {
            icons[position] = items[position].getIconBitmap();
        }
        ((ImageView) cell.findViewById(R.id.filter_icon_image)).setImageBitmap(icons[position]);
        ((TextView) cell.findViewById(R.id.filter_icon_text)).setText(items[position].getName());
        // Both states are set on every call because a reused convertView may still carry another
        // item's mark. INVISIBLE keeps the cell layout the same.
        cell.findViewById(R.id.imageLike).setVisibility(items[position].isLike() ? View.VISIBLE : View.INVISIBLE);
        cell.findViewById(R.id.imgItemSelect).setVisibility(position == selectPosition ? View.VISIBLE : View.INVISIBLE);
        return cell;
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        // Redraws all cells so the old highlight disappears.
        notifyDataSetChanged();
    }

    /** With true, the icons are made again on the next draw (the shown ones stay until then). */
    public void setReload(boolean reload) {
        if (reload) {
            // Drops the references without recycling, because the ImageViews may still be showing
            // these bitmaps.
            Arrays.fill(icons, null);
        }
    }

    /** Recycles the icons made so far. */
    public void dispose() {
        for (int i = 0; i < icons.length; i++) {
            if (icons[i] != null && !icons[i].isRecycled()) {
                icons[i].recycle();
            }
            // Cleared so a later getView makes a fresh icon.
            icons[i] = null;
        }
    }
}
