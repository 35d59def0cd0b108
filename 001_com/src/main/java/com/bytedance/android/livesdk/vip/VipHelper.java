package com.bytedance.android.livesdk.vip;

import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.model.LiveVipSettings;

/**
 * The live VIP program's switch: on when the VIP settings say so.
 */
public final class VipHelper {
    private VipHelper() {
    }

    public static boolean isVipEnabled() {
        LiveVipSettings settings = LiveSettingKeys.LIVE_VIP_CONFIG_KEY.getValue();
        return settings != null && settings.isEnable();
    }
}
