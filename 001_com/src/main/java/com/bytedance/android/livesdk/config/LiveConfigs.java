package com.bytedance.android.livesdk.config;

import com.bytedance.android.live.core.setting.SettingKey;

/**
 * Room feature switches read under this name, from the settings the server sends (SettingsCache),
 * as LiveConfigSettingKeys' are.
 */
public final class LiveConfigs {
    /** Whether the lucky box send dialog hides its switch for boxes that open after a delay. */
    public static final SettingKey<Boolean> DISABLE_DELAYED_LUCKY_BOX = new SettingKey<>("live_disable_delayed_lucky_box", false);

    private LiveConfigs() {
    }
}
