/*
 * Sends one analytics event per call, a rank entrance click tagged with the caller's type string,
 * unless a registered patch takes over the call.
 */
package com.bytedance.android.livesdk.rank.presenter.helper;

import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs the livesdk_rank_entrance_click event
 */
public final class RankEntranceTracker {
    public static ChangeQuickRedirect patchRedirect;

    public static void trackEntranceClick(String type) {
        // When a patch in patchRedirect handles this call, isSupported is true and no event is
        // sent.
        if (PatchProxy.proxy(new Object[]{type}, null, patchRedirect, true, 37259).isSupported) {
            return;
        }
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("type", type);
        // The map holds only the "type" key, so a null type is sent as a null value.
        EventTracker.getInstance().sendLog("livesdk_rank_entrance_click", eventMap, new Object[] {
                new ReportBuilder(),
                Room.class});
    }

}
