package com.bytedance.android.livesdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The local properties as their readers use them: defaults before anything is stored, values set
 * for the life of the process, and raw values kept in the preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePluginPropertiesTest {
    @Before
    public void setUp() {
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        ServiceManager.registerService(IHostContext.class, null);
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("live_plugin_properties", Context.MODE_PRIVATE);
    }

    @Test
    public void unsetPropertiesAnswerTheirDefaults() {
        assertEquals(0, LivePluginProperties.WALLET_SELECTED_TAB.getValue().intValue());
        assertTrue(LivePluginProperties.SHOW_PROP_RED_DOT.getValue());
        assertFalse(LivePluginProperties.MINI_WINDOW_BUBBLE_SHOWN.getValue());
        assertTrue(LivePluginProperties.GIFT_GUIDE_IDS.getValue().isEmpty());
    }

    @Test
    public void setValueIsSeenInThisProcessButNotStored() {
        LivePluginProperties.LAST_PROP_EXPIRE_TIP_TIME.setValue(1234L);

        assertEquals(1234L, LivePluginProperties.LAST_PROP_EXPIRE_TIP_TIME.getValue().longValue());
        assertEquals(0L, LivePluginProperties.LAST_PROP_EXPIRE_TIP_TIME.getRaw().longValue());
        assertFalse(prefs().contains("last_prop_expire_tip_time"));
    }

    @Test
    public void rawValueIsStoredAndReadBackOnACacheMiss() {
        LivePluginProperties.LIVE_PREVIEW_MP_SHOW_STATE.setRaw(true);

        assertEquals("true", prefs().getString("live_preview_mp_show_state", null));
        assertTrue(LivePluginProperties.LIVE_PREVIEW_MP_SHOW_STATE.getRaw());
        assertTrue(LivePluginProperties.LIVE_PREVIEW_MP_SHOW_STATE.getValue());
    }

    @Test
    public void cacheValueIsStoredForTheNextProcess() {
        // no guide shown yet in this process (the gesture panel's tests show some)
        LivePluginProperties.SHOW_GUIDE_GESTURE_MAGIC_V2.setCacheValue(new java.util.HashMap<>());
        java.util.Map<String, Boolean> shown = LivePluginProperties.SHOW_GUIDE_GESTURE_MAGIC_V2.getCacheValue();
        shown.put("42", Boolean.TRUE);
        LivePluginProperties.SHOW_GUIDE_GESTURE_MAGIC_V2.setCacheValue(shown);

        assertEquals("{\"42\":true}", prefs().getString("show_guide_gesture_magic_v2", null));
    }
}
