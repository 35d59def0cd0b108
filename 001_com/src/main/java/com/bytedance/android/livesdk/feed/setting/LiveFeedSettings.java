package com.bytedance.android.livesdk.feed.setting;

import com.bytedance.android.live.core.setting.SettingKey;

/**
 * The feed's settings.
 */
public final class LiveFeedSettings {
    /** How long (ms) a refresh of the main feed may take before the screen is told it timed out. */
    public static final SettingKey<Integer> MAIN_REFRESH_TIME_OUT = new SettingKey<>("live_main_refresh_time_out", 3000);

    private LiveFeedSettings() {
    }
}
