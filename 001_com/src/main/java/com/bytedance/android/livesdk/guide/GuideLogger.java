package com.bytedance.android.livesdk.guide;

import com.bytedance.android.livesdk.analytics.EventTracker;

import java.util.HashMap;
import java.util.Map;

/** Tells the event log that a guide was shown (GuideShowTask), with its name and where from. */
public final class GuideLogger {
    private GuideLogger() {
    }

    public static void showGuide(String guideName, String source) {
        Map<String, String> params = new HashMap<>();
        params.put("guide_name", guideName);
        params.put("source", source);
        EventTracker.getInstance().sendLog("livesdk_guide_show", params);
    }
}
