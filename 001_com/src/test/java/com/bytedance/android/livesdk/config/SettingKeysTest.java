package com.bytedance.android.livesdk.config;

import static org.junit.Assert.assertEquals;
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
public class SettingKeysTest {
    @Before
    public void setUp() {
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() throws Exception {
        SettingsCache.update(new JSONObject());
        LiveSettingKeys.LIVE_MESSAGE_QUEUE_MAX_LENGTH.setValue(null);
        ServiceManager.registerService(IHostContext.class, null);
    }

    @Test
    public void keysReadTheServersSettingsAndFallBackToTheirDefaults() throws Exception {
        assertEquals(200, LiveSettingKeys.LIVE_MESSAGE_QUEUE_MAX_LENGTH.getValue().intValue());
        assertFalse(LiveConfigSettingKeys.LIVE_AUDIO_COMMENT_ENABLE.getValue());

        SettingsCache.update(new JSONObject("{\"live_message_queue_max_length\": 50,"
                + " \"live_audio_comment_enable\": true, \"live_danmaku_config\": {}}"));

        assertEquals(50, LiveSettingKeys.LIVE_MESSAGE_QUEUE_MAX_LENGTH.getValue().intValue());
        assertTrue(LiveConfigSettingKeys.LIVE_AUDIO_COMMENT_ENABLE.getValue());
        assertEquals("", LiveConfigSettingKeys.CHARGE_PROTOCOL.getValue());
    }

    @Test
    public void aValueSetOnTheDeviceWinsAndAnUnreadableOneKeepsTheDefault() throws Exception {
        SettingsCache.update(new JSONObject("{\"live_message_queue_max_length\": \"many\","
                + " \"live_ktv_score_level_config\": [{}, {}]}"));
        assertEquals(200, LiveSettingKeys.LIVE_MESSAGE_QUEUE_MAX_LENGTH.getValue().intValue());
        assertEquals(2, LiveConfigSettingKeys.LIVE_KTV_SCORE_LEVEL_CONFIG.getValue().size());

        LiveSettingKeys.LIVE_MESSAGE_QUEUE_MAX_LENGTH.setValue(80);
        assertEquals(80, LiveSettingKeys.LIVE_MESSAGE_QUEUE_MAX_LENGTH.getValue().intValue());
    }
}
