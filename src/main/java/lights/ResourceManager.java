/*
 * Builds a fixed list of light resources for one group name in its constructor and serves them by
 * position or by name. Each entry pairs asset paths derived from the group and name with a blend
 * mode and an opacity from 0 to 255. The list does not change after construction.
 */
package lights;

import com.miribex.instabokeh.resource.LightRes;
import com.miribex.instabokeh.resource.LightRes.LightMode;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.sysresource.resource.WBRes;

import resource.ResourceDataSource;

/**
 * The lights of one group (sky, magic, night or text), read from assets
 * lights/&lt;group&gt;/&lt;name&gt;_icon.png and lights/&lt;group&gt;/&lt;name&gt;.png. Another
 * group name gives no lights.
 */
public class ResourceManager implements ResourceDataSource {
    /**
     * Filled only in the constructor; add order is the position order getRes uses.
     */
    private final List<LightRes> lights = new ArrayList<>();

    public ResourceManager(String group) {
        // Calling equals on the literal keeps a null group from throwing; a null or unknown group
        // leaves the list empty.
        if ("sky".equals(group)) {
            add(group, "sky_sun", LightMode.SCREEN, 255);
            add(group, "sky_glow", LightMode.BLEND_SOFT_LIGHT, 230);
            add(group, "sky_dusk", LightMode.MULTIPLY, 200);
        } else if ("magic".equals(group)) {
            add(group, "magic_spark", LightMode.SCREEN, 255);
            add(group, "magic_haze", LightMode.BLEND_HARD_LIGHT, 200);
            add(group, "magic_veil", LightMode.OVERLAY, 160);
        } else if ("night".equals(group)) {
            add(group, "night_moon", LightMode.SCREEN, 255);
            add(group, "night_shade", LightMode.LINEAR_BURN, 200);
            add(group, "night_deep", LightMode.COLOR_BURN, 180);
        } else if ("text".equals(group)) {
            add(group, "text_love", LightMode.SCREEN, 255);
            add(group, "text_hello", LightMode.OVERLAY, 220);
            add(group, "text_dream", LightMode.BLEND_SOFT_LIGHT, 255);
        }
    }

    /**
     * Example: group "sky" and name "sky_sun" give icon lights/sky/sky_sun_icon.png and image
     * lights/sky/sky_sun.png, both read from assets.
     */
    private void add(String group, String name, LightMode mode, int opacity) {
        LightRes res = new LightRes();
        res.setName(name);
        res.setIconFileName("lights/" + group + "/" + name + "_icon.png");
        res.setIconType(WBRes.LocationType.ASSERT);
        res.setImageFileName("lights/" + group + "/" + name + ".png");
        res.setImageType(WBRes.LocationType.ASSERT);
        res.setLightMode(mode);
        res.setOpacity(opacity);
        lights.add(res);
    }

    @Override
    public int getCount() {
        return lights.size();
    }

    /** The light at the position, or null past the end. */
    @Override
    public LightRes getRes(int position) {
        // A negative or too-large position gives null rather than an exception.
        return position >= 0 && position < lights.size() ? lights.get(position) : null;
    }

    public LightRes getLightAt(int position) {
        return getRes(position);
    }

    /** The light of that name, or null. */
    public LightRes getLightByName(String name) {
        for (LightRes res : lights) {
            // Every entry has a name set by add, so this never calls equals on null; a null
            // argument matches nothing, and the first match wins.
            if (res.getName().equals(name)) {
                return res;
            }
        }
        return null;
    }
}
