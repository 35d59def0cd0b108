package com.bytedance.android.livesdk.config;

import com.bytedance.android.live.core.setting.SettingKey;

/**
 * Room feature switches read under this name, from the settings the server sends (SettingsCache),
 * as LiveConfigSettingKeys' are.
 */
public final class LiveConfigs {
    /** Whether the lucky box send dialog hides its switch for boxes that open after a delay. */
    public static final SettingKey<Boolean> DISABLE_DELAYED_LUCKY_BOX = new SettingKey<>("live_disable_delayed_lucky_box", false);
    /** How many decoration texts the anchor may have pass the audit in one live. */
    public static final SettingKey<Integer> DECORATION_TEXT_SEND_LIMIT = new SettingKey<>("live_decoration_text_send_limit", 3);

    private LiveConfigs() {
    }
}
