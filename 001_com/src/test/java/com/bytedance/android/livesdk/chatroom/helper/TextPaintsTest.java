/*
 * Checks which badge slot numbers TextPaints reports as visible. A host context is registered
 * before each test, and the settings cache and host context are cleared after it.
 */
package com.bytedance.android.livesdk.chatroom.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.core.setting.SettingsCache;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextPaintsTest {
    @Before
    public void setUp() {
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() throws Exception {
        // Resets the settings cache to an empty object, so the rights config a test sets does not
        // carry over to the next test.
        SettingsCache.update(new JSONObject());
        ServiceManager.registerService(IHostContext.class, null);
    }

    @Test
    public void badgeSlotsShowUpToEightAndTheRightsSlotOnlyWhileTheNewRightsAreOn() throws Exception {
        // With default settings, slot 8 shows while slots 9 and 23 do not.
        assertTrue(TextPaints.isSlotVisible(8));
        assertFalse(TextPaints.isSlotVisible(9));
        assertFalse(TextPaints.isSlotVisible(23));

        // Turning on the new-rights config makes slot 23 visible, while slot 24 stays hidden.
        SettingsCache.update(new JSONObject("{\"live_audience_list_new_rights_config\": {\"enabled\": true}}"));

        assertTrue(TextPaints.isSlotVisible(23));
        assertFalse(TextPaints.isSlotVisible(24));
    }
}
