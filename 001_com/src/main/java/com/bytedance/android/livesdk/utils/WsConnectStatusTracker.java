/*
 * Times websocket connect attempts on the uptime clock and reports connect failures. startConnect
 * marks the start once per attempt, and stopConnect returns the elapsed time and resets.
 * reportConnectError stops the attempt and sends the room id, error code and message to three
 * reporters, the live, default and analytics reporters, each with status 1.
 */
package com.bytedance.android.livesdk.utils;

import android.os.SystemClock;

import com.bytedance.android.live.core.log2.EventReporter;
import com.bytedance.android.live.core.log2.EventSuffixes;
import com.bytedance.android.live.core.log2.JsonUtils;
import com.bytedance.android.livesdk.analytics.report.AnalyticsReporter;
import com.bytedance.android.livesdk.analytics.report.EventCategory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

/**
 * used for tracking ws connect status
 */
public final class WsConnectStatusTracker extends JsonUtils {
    public static final String statusKey = EventSuffixes.appendAll("ttlive_ws_connect_status");
    private static final String privateStatusKey = EventSuffixes.appendError("ttlive_ws_connect_status");
    private boolean connecting;
    private long connectStartTime;


    public static ChangeQuickRedirect patchRedirect;
    /**
     * track connect start
     */

    public final void startConnect() {

        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38748).isSupported) {
            return;
        }
        // While an attempt is open, repeated calls keep the first start time.
        if (connecting) {
            return;
        }
        connecting = true;
        connectStartTime = SystemClock.uptimeMillis();
    }

    /**
     * track connect error
     */

    public final void reportConnectError(long roomId, int errorCode, String errorMsg) {

        if (PatchProxy.proxy(new Object[]{roomId, errorCode, errorMsg}, this, patchRedirect, false, 38749).isSupported) {
            return;
        }
        // Stopping first lets the next startConnect begin a fresh attempt; the elapsed time it
        // returns is not reported.
        stopConnect();

        JSONObject jsonObject = new JSONObject();
        putLong(jsonObject, "room_id", roomId);
        // The int error code is widened to long for putLong, which comes from JsonUtils.
        putLong(jsonObject, "error_code", errorCode);
        putString(jsonObject, "error_msg", errorMsg);
        EventReporter.reportLive(statusKey, 1, jsonObject);
        EventReporter.reportDefault(privateStatusKey, 1, jsonObject);
        AnalyticsReporter.getInstance().report(EventCategory.Room.info, "ttlive_ws_connect_status", 1, jsonObject);
    }

    /**
     * track connect end
     */

    public final long stopConnect() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38750);
        if (result.isSupported) {
            return (Long) result.result;
        }
        long time = 0;
        // Zero means no attempt was started, which works because uptimeMillis is positive once the
        // device has booted. Example: a start at 10000 and a stop at 10350 return 350, and a stop
        // without a start returns 0.
        if (connectStartTime > 0) {
            time = SystemClock.uptimeMillis() - connectStartTime;
        }
        connectStartTime = 0;
        connecting = false;
        return time;
    }
}
