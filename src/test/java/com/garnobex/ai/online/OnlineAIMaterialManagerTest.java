/*
 * Loads the AI effect list through the singleton OnlineAIMaterialManager, with the local server
 * rule answering, and checks the parsed fields of the first and third entries. The URL and key are
 * set before loadResList. Its callback stores the list in an AtomicReference that the test thread
 * polls with waitFor.
 */
package com.garnobex.ai.online;

import static app.ads3.RewardAdManagerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garnobex.ai.beans.AIEffectBeanMaterial;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import materialserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineAIMaterialManagerTest {
    @Rule
    public final LocalServer local = new LocalServer();

    @Test
    public void theEffectsComeFromTheSetServerWithHomesEmptyKey() {
        OnlineAIMaterialManager manager = OnlineAIMaterialManager.getInstance(RuntimeEnvironment.getApplication());
        // as HomeActivity sets them
        manager.setAiNetUrl("https://s1.materials.example/Material_library/public/V2/InstaBokeh/getGroupAI");
        manager.setPublicKey("");
        AtomicReference<List<AIEffectBeanMaterial>> loaded = new AtomicReference<>();
        // The callback may run on another thread; the AtomicReference makes the list visible to
        // the polling test thread.
        manager.loadResList(loaded::set);
        waitFor(() -> loaded.get() != null);

        // The response holds three effects: index 0 is the cartoon style and index 2 the "sr"
        // enhance entry.
        assertEquals(3, loaded.get().size());
        AIEffectBeanMaterial cartoon = loaded.get().get(0);
        assertEquals("Cartoon", cartoon.getName());
        assertEquals("Styles", cartoon.getGroup_name());
        assertEquals("cartoon", cartoon.getAi_type());
        assertEquals(1, cartoon.getAi_face_num());
        assertEquals(60, cartoon.getIcon_w());
        assertEquals(80, cartoon.getIcon_h());
        // The icon address starts with the local server's base URL, even though the set URL names
        // another host.
        assertTrue(cartoon.getIcon().startsWith(local.server().getBaseUrl()));
        AIEffectBeanMaterial enhance = loaded.get().get(2);
        assertEquals("sr", enhance.getAi_type());
        assertEquals("Enhance", enhance.getGroup_name());
        // After the load, getResList is non-null, so the manager keeps the list it delivered.
        assertNotNull(manager.getResList());
    }
}
