/*
 * Tests two room-entry rules. The first is whether pull-to-refresh is allowed for an ordered pair
 * of page names, driven by a JSON setting in SettingsCache. The second is how AccessibilityHelper
 * phrases a countdown. A host context built from the Robolectric application is registered before
 * each test. It is removed after each test, and the settings are cleared at the same time.
 */
package com.bytedance.android.livesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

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
public class RoomEntryRulesTest {
    @Before
    public void setUp() {
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() throws Exception {
        // An empty object drops the pull-to-refresh config so it cannot carry into the next test.
        SettingsCache.update(new JSONObject());
        ServiceManager.registerService(IHostContext.class, null);
    }

    @Test
    public void pullToRefreshNeedsAConfiguredPairOfPages() throws Exception {
        // With no config loaded, even the pair that is enabled later reads as disabled.
        assertFalse(LivePullToRefreshChecker.isPullToRefreshEnabled("live_merge", "live_detail"));

        // The first entry holds one name and the second three, so only the third entry can enable
        // the pair.
        SettingsCache.update(new JSONObject("{\"live_pull_to_refresh_enter_config\":"
                + " [[\"live_merge\"], [\"live_merge\", \"live_detail\", \"x\"], [\"live_merge\", \"live_detail\"]]}"));

        assertTrue(LivePullToRefreshChecker.isPullToRefreshEnabled("live_merge", "live_detail"));
        // both pages must match, in order; entries that are not pairs never match
        assertFalse(LivePullToRefreshChecker.isPullToRefreshEnabled("live_detail", "live_merge"));
        // A null second page gives false rather than an exception.
        assertFalse(LivePullToRefreshChecker.isPullToRefreshEnabled("live_merge", null));
    }

    @Test
    public void theCountdownIsReadInSecondsUpToAMinuteThenInMinutes() {
        Context context = RuntimeEnvironment.getApplication();
        // Sixty seconds is still read in seconds, so the switch to minutes comes only above a
        // minute.
        assertEquals("60 seconds left", AccessibilityHelper.formatCountdown(60, context));
        // 150 seconds is two and a half minutes, yet it reads as 2 minutes, not 3.
        assertEquals("2 minutes left", AccessibilityHelper.formatCountdown(150, context));
        // A null context gives an empty string, even for a short countdown.
        assertEquals("", AccessibilityHelper.formatCountdown(5, null));
    }
}
