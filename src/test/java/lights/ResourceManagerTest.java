/*
 * Checks that each of four named light groups builds three lights, each found again by its own
 * name. A light's image stays unread until prepare is given a context, after which both its image
 * and icon bitmaps are present. An unknown group yields no lights, and an unknown name yields
 * null.
 */
package lights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;

import com.miribex.instabokeh.resource.LightRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResourceManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyGroupsLightsReadTheirArtOncePrepared() {
        for (String group : new String[]{"sky", "magic", "night", "text"}) {
            ResourceManager lights = new ResourceManager(group);
            assertEquals(3, lights.getCount());
            for (int i = 0; i < lights.getCount(); i++) {
                LightRes light = lights.getLightAt(i);
                // assertSame requires the very same object back from the name lookup, not an equal
                // copy.
                assertSame(light, lights.getLightByName(light.getName()));
                assertNotNull(light.getLightMode());
                // the image is read with the context prepare hands over
                assertNull(light.getLocalImageBitmap());
                light.prepare(context);
                Bitmap image = light.getLocalImageBitmap();
                assertNotNull(group + " " + i, image);
                assertNotNull(light.getIconBitmap());
            }
            // Index 3 is one past the last of the three lights, and it is expected to give null
            // rather than throw.
            assertNull(lights.getRes(3));
        }
        assertEquals(0, new ResourceManager("other").getCount());
        assertNull(new ResourceManager("sky").getLightByName("moon"));
    }
}
