package com.bytedance.android.livesdk.feed.setting;

import com.bytedance.android.live.core.setting.SettingKey;

/**
 * The feed's settings.
 */
public final class LiveFeedSettings {
    /** How long (ms) a refresh of the main feed may take before the screen is told it timed out. */
    public static final SettingKey<Integer> MAIN_REFRESH_TIME_OUT = new SettingKey<>("live_main_refresh_time_out", 3000);

    /** Whether the row of followed rooms shows its hint above the anchors (0: it does not). */
    public static final SettingKey<Integer> DOUYIN_LIVE_FEED_TOP_HINT = new SettingKey<>("douyin_live_feed_top_hint", 1);

    private LiveFeedSettings() {
    }
}
