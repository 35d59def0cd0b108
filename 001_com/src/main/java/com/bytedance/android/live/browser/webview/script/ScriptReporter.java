package com.bytedance.android.live.browser.webview.script;

import com.bytedance.android.livesdk.log.LiveLogger;

import java.util.HashMap;
import java.util.Map;

/** Reports what a person did with a hybrid page's container (an event on a page, such as "panel_page"). */
public final class ScriptReporter {
    private ScriptReporter() {
    }

    public static void report(String event, String page) {
        Map<String, String> params = new HashMap<>();
        params.put("event_page", page);
        LiveLogger.getInstance().sendLog(event, params);
    }
}
