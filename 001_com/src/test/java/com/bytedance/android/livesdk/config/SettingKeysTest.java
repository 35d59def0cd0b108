/*
 * Reads setting keys before and after SettingsCache.update. setUp registers an IHostContext built
 * on the Robolectric application. The test checks each key's value with nothing loaded, then loads
 * one JSON object and checks the parsed fields. tearDown loads an empty object and drops the
 * context so no value carries over.
 */
package com.bytedance.android.livesdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.core.setting.SettingsCache;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.rank.AudienceRightsConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingKeysTest {
    @Before
    public void setUp() {
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() throws Exception {
        // An empty object, so the keys go back to reading nothing.
        SettingsCache.update(new JSONObject());
        ServiceManager.registerService(IHostContext.class, null);
    }

    @Test
    public void configKeysReadTheirObjectFromTheSettingsAndKeepTheFeatureOffWithout() throws Exception {
        // With no settings: rights off, an empty rights URL, vote off as 0, and no drawer URL
        // object at all.
        assertFalse(AudienceRightsConfig.INSTANCE.isNewRightsEnabled());
        assertEquals("", AudienceRightsConfig.INSTANCE.getRightsUrl());
        assertEquals(0, LiveConfigSettingKeys.LIVE_VOTE_CONFIG.getValue().voteEnabled);
        assertNull(LiveConfigSettingKeys.NEARBY_ROOM_DRAWER_URL.getValue());

        // Each top-level key feeds one config: guide_schema becomes the rights URL and
        // vote_enabled the vote flag; ktv_enabled is given as 0 explicitly.
        SettingsCache.update(new JSONObject("{\"live_audience_list_new_rights_config\":"
                + " {\"enabled\": true, \"guide_schema\": \"sslocal://rights\"},"
                + " \"live_vote_config\": {\"vote_enabled\": 1, \"url\": \"https://vote\"},"
                + " \"nearby_room_drawer_url\": {\"url\": \"https://nearby\"},"
                + " \"live_ktv_config\": {\"ktv_enabled\": 0}}"));

        assertTrue(AudienceRightsConfig.INSTANCE.isNewRightsEnabled());
        assertEquals("sslocal://rights", AudienceRightsConfig.INSTANCE.getRightsUrl());
        assertEquals(1, LiveConfigSettingKeys.LIVE_VOTE_CONFIG.getValue().voteEnabled);
        // The drawer key now yields an object, where it was null before.
        assertEquals("https://nearby", LiveConfigSettingKeys.NEARBY_ROOM_DRAWER_URL.getValue().url);
        assertEquals(0, LiveConfigSettingKeys.LIVE_KTV_CONFIG.getValue().ktvEnabled);
    }
}
