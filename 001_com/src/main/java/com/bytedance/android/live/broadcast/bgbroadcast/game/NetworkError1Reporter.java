/*
 * Shows a toast from a string resource, then logs livesdk_anchor_network_error with error_type
 * "1". NetworkError2Reporter does the same with another resource and type "2", so the two cases
 * can be told apart in the logged events.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game;

import com.bytedance.android.live.uikit.util.UiUtils;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class NetworkError1Reporter implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final GameEventHandler handler;

    NetworkError1Reporter(GameEventHandler gameEventHandler) {
        this.handler = gameEventHandler;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 849).isSupported) {
            GameEventHandler handler = this.handler;
            if (!PatchProxy.proxy(new Object[0], handler, GameEventHandler.patchRedirect, false, 864).isSupported) {
                UiUtils.showToast(handler.context, 2131571611);
                // A new map is built on each run. error_type is stored as the string "1", not a
                // number, and the extra-arguments array passed to logEvent is empty.
                Map map = new HashMap<>();
                map.put("error_type", "1");
                EventTracker.getInstance().logEvent("livesdk_anchor_network_error", map, new Object[0]);
            }
        }
    }
}
