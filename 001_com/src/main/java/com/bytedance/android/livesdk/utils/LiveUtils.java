package com.bytedance.android.livesdk.utils;

import com.bytedance.android.livesdk.ad.CachedValue;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;

/** Checks of the room's features read from the settings. */
public final class LiveUtils {
    public static ChangeQuickRedirect patchRedirect;

    private static final CachedValue<Boolean> BACKTRACK_CHECKED = new CachedValue<>("live_backtrack_checked", false);
    private static final CachedValue<Boolean> BACKTRACK_DOT_SHOWN = new CachedValue<>("live_backtrack_dot_shown", false);

    private LiveUtils() {
    }

    /** Whether the anchor may keep a backtrack (the last minutes of the stream) of the room. */
    public static boolean isBacktrackEnabled() {
        return LiveConfigSettingKeys.LIVE_ANCHOR_BACKTRACK_ENABLE.getValue();
    }

    /** The backtrack's length in minutes. */
    public static int getBacktrackDuration() {
        return LiveConfigSettingKeys.LIVE_ANCHOR_BACKTRACK_RECORD_DURATION.getValue();
    }

    public static boolean isBacktrackChecked() {
        return BACKTRACK_CHECKED.getValue();
    }

    public static void setBacktrackChecked(boolean checked) {
        BACKTRACK_CHECKED.setValue(checked);
    }

    /** The backtrack switch's new-feature dot shows until it has been shown once. */
    public static boolean shouldShowBacktrackDot() {
        return !BACKTRACK_DOT_SHOWN.getValue();
    }

    public static void markBacktrackDotShown() {
        BACKTRACK_DOT_SHOWN.setValue(true);
    }

    /** Whether the start-live settings keep their entry with no feature to set (the settings' switch). */
    public static boolean isFeatureDisabled() {
        return LiveConfigSettingKeys.LIVE_START_SETTING_FEATURE_DISABLED.getValue();
    }

    /** Whether the settings tool shows its guide tip. */
    public static boolean isTipsGuideEnabled() {
        return LiveConfigSettingKeys.LIVE_START_SETTING_TIPS_GUIDE.getValue();
    }

    /** Whether the settings tool shows its guide dot. */
    public static boolean isDotGuideEnabled() {
        return LiveConfigSettingKeys.LIVE_START_SETTING_DOT_GUIDE.getValue();
    }
}
