package filterstats;

import android.content.Context;

import com.garnobex.ai.utis.FlurryEventUtils;

import filterlist.FilterSource;

/**
 * Reports which group of the filter panel a picked filter came from.
 */
public class FilterStatsLogger {

    public FilterStatsLogger(Context context, int group, String likeList) {
        // Groups outside the name table are not reported.
        if (group >= 0 && group < FilterSource.GROUP_NAMES.length) {
            FlurryEventUtils.sendFlurryEvent("EditFilter", "Group", FilterSource.GROUP_NAMES[group]);
        }
    }
}
