/*
 * On click, dismisses the dialog and sends a livesdk_change_cover_window_click event. The event's
 * parameters are BroadcastConstants' log parameters plus result set to live.
 */
package com.bytedance.android.live.broadcast.widget;

import android.content.DialogInterface;

import com.bytedance.android.livesdk.analytics.EventTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class LiveCoverClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final BroadcastConstants widget;

    LiveCoverClickListener(BroadcastConstants broadcastConstants) {
        this.widget = broadcastConstants;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, patchRedirect, false, 4678).isSupported) {
            BroadcastConstants broadcastConstants = this.widget;
            if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, broadcastConstants, BroadcastConstants.patchRedirect, false, 4702).isSupported) {
                dialogInterface.dismiss();
                // The map from getLogParams is extended with result=live. It is then passed to
                // EventTracker together with an empty array of extra arguments.
                HashMap params = broadcastConstants.getLogParams();
                params.put("result", "live");
                EventTracker.inst().sendLog("livesdk_change_cover_window_click", params, new Object[0]);
            }
        }
    }
}
