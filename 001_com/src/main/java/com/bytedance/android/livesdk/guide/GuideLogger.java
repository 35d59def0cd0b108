package com.bytedance.android.livesdk.guide;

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

    public static void showGuide(String guideName, String source) {
        Map<String, String> params = new HashMap<>();
        params.put("guide_name", guideName);
        params.put("source", source);
        active = true;
        EventTracker.getInstance().sendLog("livesdk_guide_show", params);
    }
}
