/*
 * The constructor fills items once. For Favorite it parses likeList and keeps each named type that
 * falls in a group. For other groups it walks that group's span of ordinals. In both cases it then
 * marks the liked items. groupOf and indexInGroup map a type back through the same GROUP_RUNS
 * spans.
 */
package filterlist;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import blend.BlendLayerParams;
import resource.ResourceDataSource;

import org.obvivex.instafilter.filter.gpu.GPUFilterType;
import org.obvivex.sysresource.resource.WBRes;

/**
 * The filters of one group of the filter panel. Group 0 (Favorite) is the original picture
 * followed by the liked filters of likeList ("type,package,file" triples joined by commas); groups
 * 1 to 9 are runs of GPUFilterType. Each item's icon is its group's sample picture, filtered.
 */
public class FilterSource implements ResourceDataSource {
    /**
     * Indexed by group number; items take their package name from here, and a like triple's second
     * entry is compared with it.
     */
    public static final String[] GROUP_NAMES = {"Favorite", "Winter", "Classic", "Sweet", "Lomo", "Movie", "Fade", "B&W", "Vintage", "Halo"};

    /** First and last type of groups 1..9. */
    private static final GPUFilterType[][] GROUP_RUNS = {
            null,
            {GPUFilterType.SEASON_SPRING_GLORIOUS_BABY, GPUFilterType.SEASON_WINTER_SOFT_BROWN},
            {GPUFilterType.AMARO, GPUFilterType.XPRO2},
            {GPUFilterType.SWEET_PREMIUM, GPUFilterType.SWEET_CUSTOM_CLEAN_LIGHT},
            {GPUFilterType.LOMO1, GPUFilterType.LOMO30},
            {GPUFilterType.FILM_16, GPUFilterType.FILM_WARM_TONES},
            {GPUFilterType.FADE_BEAUTIFULLY, GPUFilterType.FADE_WHITE_WASH},
            {GPUFilterType.OLD_BK1, GPUFilterType.OLD_BK8},
            {GPUFilterType.RETRO_PS, GPUFilterType.RETRO_VINTAGE},
            {GPUFilterType.HALO1, GPUFilterType.HALO7}};

    private final List<BlendLayerParams> items = new ArrayList<>();

    public FilterSource(Context context, int group, String likeList) {
        // "AMARO,Classic,f1,LOMO1,Lomo" splits into five entries. The loops step by three and read
        // only complete triples, so only AMARO's triple is used.
        String[] likes = likeList == null || likeList.isEmpty() ? new String[0] : likeList.split(",");
        if (group == 0) {
            items.add(create(context, GPUFilterType.NOFILTER, 0));
            for (int i = 0; i + 2 < likes.length; i += 3) {
                GPUFilterType type = typeOf(likes[i]);
                // Names that are not GPUFilterType constants, or that lie in no group, are
                // skipped; a type named twice is added twice.
                if (type != null && groupOf(type) > 0) {
                    // The item keeps its home group, so its package name and icon are those it has
                    // in that group.
                    items.add(create(context, type, groupOf(type)));
                }
            }
        } else {
            // Relies on each group's types sitting at consecutive ordinals. group must be 1..9
            // here, since row 0 is null and the rows end at 9.
            for (int i = GROUP_RUNS[group][0].ordinal(); i <= GROUP_RUNS[group][1].ordinal(); i++) {
                items.add(create(context, GPUFilterType.values()[i], group));
            }
        }
        for (BlendLayerParams item : items) {
            for (int i = 0; i + 2 < likes.length; i += 3) {
                // Only a triple's first two entries are compared, against getFilterType() and
                // getPackageName(); the third is not read.
                if (likes[i].equals(item.getFilterType()) && likes[i + 1].equals(item.getPackageName())) {
                    item.setLike(true);
                }
            }
        }
    }

    private static BlendLayerParams create(Context context, GPUFilterType type, int group) {
        BlendLayerParams params = new BlendLayerParams();
        params.setContext(context);
        params.setName(type == GPUFilterType.NOFILTER ? "Original" : type.name());
        params.setFilterType(type);
        params.setPackageName(GROUP_NAMES[group]);
        params.setIconFileName("filter/image/mode" + group + ".png");
        params.setIconType(WBRes.LocationType.ASSERT);
        return params;
    }

    private static GPUFilterType typeOf(String name) {
        try {
            return GPUFilterType.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The group (1..9) holding type; 0 when none does. */
    public static int groupOf(GPUFilterType type) {
        for (int g = 1; g < GROUP_RUNS.length; g++) {
            if (type.ordinal() >= GROUP_RUNS[g][0].ordinal() && type.ordinal() <= GROUP_RUNS[g][1].ordinal()) {
                return g;
            }
        }
        return 0;
    }

    /** The position of type in its group. */
    public static int indexInGroup(GPUFilterType type) {
        // type must lie in groups 1..9, since row 0 of GROUP_RUNS is null. A run's first type,
        // such as LOMO1, gives 0.
        return type.ordinal() - GROUP_RUNS[groupOf(type)][0].ordinal();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public WBRes getRes(int position) {
        // position must lie in 0..getCount()-1.
        return items.get(position);
    }
}
