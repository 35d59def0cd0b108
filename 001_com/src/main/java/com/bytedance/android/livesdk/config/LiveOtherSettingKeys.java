package com.bytedance.android.livesdk.config;

import com.bytedance.android.live.core.setting.SettingKey;

/** Settings of the room that LiveConfigSettingKeys does not hold. */
public final class LiveOtherSettingKeys {
    /** When on, the chat list hides the promotion cards ("buy_card", "enter_by_card"). */
    public static final SettingKey<Boolean> PROMOTION_CARD_DISABLED = new SettingKey<>("promotion_card_disabled", false);

    private LiveOtherSettingKeys() {
    }
}
