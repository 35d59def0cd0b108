package com.bytedance.android.live.effect.base.setting;

import com.bytedance.android.live.core.setting.SettingKey;

/** The effect panels' settings, read from the settings the server sends, with the values used when it sends none. */
public final class LiveEffectSettingKeys {
    private LiveEffectSettingKeys() {
    }

    /** The gesture magic panel in its newer (VCD) form. */
    public static final SettingKey<Boolean> LIVE_ENABLE_NEW_GESTURE_DIALOG = new SettingKey<>("live_enable_new_gesture_dialog", false);
    /** The VCD effects: more effects per page, with a "more" item when off. */
    public static final SettingKey<Boolean> LIVE_ENABLE_VCD_EFFECT = new SettingKey<>("live_enable_vcd_effect", false);
    /** The start-broadcast page's style. */
    public static final SettingKey<Integer> START_LIVE_STYLE = new SettingKey<>("start_live_style", 0);
}
