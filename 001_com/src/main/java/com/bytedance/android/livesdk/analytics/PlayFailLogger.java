/*
 * Sends a livesdk_live_play_fail event carrying the error message, code and style through the
 * EventTracker singleton, passing a new ReportBuilder and Room.class along with it.
 */
package com.bytedance.android.livesdk.analytics;

import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class PlayFailLogger {
    public static ChangeQuickRedirect quickRedirect;

    public static void logPlayFail(String errorMsg, long errorCode, String errorStyle) {
        if (PatchProxy.proxy(new Object[]{errorMsg, new Long(errorCode), errorStyle}, null, quickRedirect, true, 34602).isSupported) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("error_msg", errorMsg);
        // The code is stored as its decimal text, e.g. -1 becomes "-1"; the message and style go
        // in as given, null included.
        data.put("error_code", String.valueOf(errorCode));
        data.put("error_style", errorStyle);
        EventTracker.getInstance().trackEvent("livesdk_live_play_fail", data, new ReportBuilder(), Room.class);
    }
}
