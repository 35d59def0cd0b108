package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;

import java.util.HashMap;
import java.util.Map;

/**
 * The toolbar's red dots and click reports: a button that the viewer has not used yet carries a red
 * dot (kept per button as "shown" once its behaviour ran), and each click is logged with its button.
 */
public final class ToolbarReporter {
    private static final ToolbarReporter INSTANCE = new ToolbarReporter();

    private ToolbarReporter() {
    }

    public static ToolbarReporter getInstance() {
        return INSTANCE;
    }

    /** Whether the entry's button still shows its red dot in the room of the data center. */
    public boolean hasRedDot(ToolbarItem item, DataCenter dataCenter, boolean isAnchor) {
        if (!(item instanceof ToolbarItem.Button)) {
            return false;
        }
        // each flag is read where its button's behaviour writes it (the comment button writes the raw value)
        switch (((ToolbarItem.Button) item).button) {
            case COMMENT:
                return !LivePluginProperties.RED_DOT_HAS_SHOWN_COMMENT.getRaw();
            case AUDIO_COMMENT:
                return !LivePluginProperties.RED_DOT_HAS_SHOWN_AUDIO_COMMENT.getValue();
            default:
                return false;
        }
    }

    public void reportClick(ToolbarButton button) {
        Map<String, String> params = new HashMap<>();
        params.put("button", button.name().toLowerCase());
        EventTracker.getInstance().sendLog("livesdk_toolbar_button_click", params, Room.class, new ReportBuilder());
    }
}
