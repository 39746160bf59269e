/*
 * Shows eight bubble colours as grid cells 40 dp tall. A click sets the chosen colour as the
 * background of the edited text view's drawer, then redraws the view. The same position indexes
 * COLORS for both the cell and the click, so what is shown and what is applied stay in step.
 */
package background;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import org.obvivex.instatextview.edit.TextFixedView;
import org.obvivex.systext.draw.TextDrawer;

import display.DensityUtil;

/**
 * Bubble colours behind the edited text, as a grid; the first cell takes the bubble off.
 */
public class BackgroundAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    /**
     * Index 0 is transparent, which clears the bubble; the others are solid colours.
     */
    private static final int[] COLORS = {Color.TRANSPARENT, Color.WHITE, Color.BLACK, Color.RED,
            Color.rgb(255, 152, 0), Color.YELLOW, Color.GREEN, Color.BLUE};
    private final Context context;
    private final TextFixedView textView;

    public BackgroundAdapter(Context context, TextFixedView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public int getCount() {
        return COLORS.length;
    }

    @Override
    public Object getItem(int position) {
        return COLORS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView != null ? convertView : new View(context);
        // The 40 dp height is converted to pixels for the screen density on each call.
        cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 40)));
        // The transparent first cell is painted light grey so it stays visible in the grid.
        cell.setBackgroundColor(position == 0 ? Color.LTGRAY : COLORS[position]);
        return cell;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TextDrawer drawer = textView.getTextDrawer();
        // Without a drawer there is nothing to colour, so the click is ignored.
        if (drawer == null)
            return;
        drawer.setBackgroundColor(COLORS[position]);
        textView.invalidate();
    }
}
