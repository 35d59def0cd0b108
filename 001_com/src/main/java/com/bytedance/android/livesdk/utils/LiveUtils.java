package com.bytedance.android.livesdk.utils;

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;

/** Checks of the room's features read from the settings. */
public final class LiveUtils {
    public static ChangeQuickRedirect patchRedirect;

    private LiveUtils() {
    }

    /** Whether the anchor may keep a backtrack (the last minutes of the stream) of the room. */
    public static boolean isBacktrackEnabled() {
        return LiveConfigSettingKeys.LIVE_ANCHOR_BACKTRACK_ENABLE.getValue();
    }
}
