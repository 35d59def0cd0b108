package com.bytedance.android.livesdk.guide;

import com.bytedance.android.live.core.setting.SettingKey;
import com.google.gson.annotations.SerializedName;
import com.bytedance.android.livesdk.analytics.EventTracker;

import java.util.HashMap;
import java.util.Map;

/** Tells the event log that a guide was shown (GuideShowTask), with its name and where from. */
public final class GuideLogger {
    /** Whether a guide has been shown while the app runs: other guides then wait. */
    private static boolean active;

    private GuideLogger() {
    }

    public static boolean isActive() {
        return active;
    }

    /** The draw guide's setting ("live_draw_guide_config"): whether a tap on the guide is told. */
    public static final SettingKey<GuideConfig> DRAW_GUIDE_CONFIG = new SettingKey<>("live_draw_guide_config", new GuideConfig());

    public static GuideConfig getConfig() {
        return DRAW_GUIDE_CONFIG.getValue();
    }

    /** A guide's setting. */
    public static class GuideConfig {
        @SerializedName("enabled")
        public boolean enabled = true;
    }

    public static void showGuide(String guideName, String source) {
        Map<String, String> params = new HashMap<>();
        params.put("guide_name", guideName);
        params.put("source", source);
        active = true;
        EventTracker.getInstance().sendLog("livesdk_guide_show", params);
    }
}
