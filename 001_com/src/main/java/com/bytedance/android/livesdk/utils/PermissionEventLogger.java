package com.bytedance.android.livesdk.utils;

import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import java.util.HashMap;
import java.util.Map;

/** Logs the permission prompts: shown, and which button the user clicked. */
public final class PermissionEventLogger {
    public enum Action {
        SHOW("livesdk_permission_popup_show"),
        CLICK("livesdk_permission_popup_click");

        final String event;

        Action(String event) {
            this.event = event;
        }
    }

    private PermissionEventLogger() {
    }

    /** The permission, the scene that asks for it (may be null) and, for a click, the button. */
    public static void log(String permission, Action action, String scene, String button) {
        Map<String, String> params = new HashMap<>();
        params.put("permission", permission);
        if (scene != null) {
            params.put("scene", scene);
        }
        if (button != null) {
            params.put("click_type", button);
        }
        EventTracker.getInstance().sendLog(action.event, params, Room.class, new ReportBuilder());
    }
}
