/*
 * Reads the fans-animation count from the live config setting once, when the class is first
 * initialized, and keeps it as a static int.
 */
package com.bytedance.android.livesdk.chatroom.helper;

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;

public final class FansAnimConfig {
    public static ChangeQuickRedirect redirect;
    public static final int fansAnimCount = LiveConfigSettingKeys.LIVE_FANS_ANIM_COUNT.getValue().intValue();
}
