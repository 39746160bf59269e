package catalog;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import filterlist.FilterSource;
import resource.ResourceDataSource;

import org.obvivex.sysresource.resource.WBRes;

/**
 * Every filter of the filter bars: the original picture, then the filters of groups 1 to 9 of the
 * filter panel.
 */
public class FilterCatalog implements ResourceDataSource {
    private final List<WBRes> items = new ArrayList<>();

    public FilterCatalog(Context context) {
        // Group 0 gives only its first item, the original picture.
        items.add(new FilterSource(context, 0, null).getRes(0));
        // Starts at 1 because group 0 was added above; the groups follow in order up to
        // GROUP_NAMES.length - 1.
        for (int group = 1; group < FilterSource.GROUP_NAMES.length; group++) {
            FilterSource source = new FilterSource(context, group, null);
            for (int i = 0; i < source.getCount(); i++) {
                items.add(source.getRes(i));
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public WBRes getRes(int position) {
        return items.get(position);
    }
}
