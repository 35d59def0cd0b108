/*
 * Handles a JS bridge call from the live end page that carries the replay switch. invoke stores
 * the choice in RECORD_REPLAY_ENABLED and then tracks a livesdk_live_record_status event. The
 * event records whether replay is on, the requesting page and the screen orientation. The class
 * keeps no state, so onTerminate has nothing to release.
 */
package com.bytedance.android.livesdk.jsbridge.methods;

import android.content.Context;
import android.content.res.Configuration;

import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.ies.bridge.method.AbstractJsMethod;
import com.bytedance.ies.bridge.method.BridgeContext;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves the replay switch chosen on the live end page and reports it.
 */
public final class RecordStatusMethod extends AbstractJsMethod<RecordStatusMethod.RecordStatusParams, Object> {
    /** Patch. */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void invoke(final RecordStatusParams recordStatusParams, final BridgeContext bridgeContext) throws Exception {
        if (patchRedirect != null) {
            boolean isSupport = PatchProxy.proxy(new Object[]{recordStatusParams, bridgeContext}, this, patchRedirect, false, 32133).isSupported;
            if (isSupport) {
                return;
            }
        }
        // Only replay == 1 counts as on. Zero, any other number, or a missing key (the int stays
        // 0) stores false and reports "close".
        LivePluginProperties.RECORD_REPLAY_ENABLED.setValue(recordStatusParams.isReplay());
        Map<String, String> params = new HashMap<String, String>();
        params.put("is_open", recordStatusParams.isReplay() ? "open" : "close");
        params.put("request_page", "live_end");
        // Orientation is reported as "0" for portrait and "1" for everything else, including
        // landscape, undefined orientation and a null context.
        params.put("room_orientation", isPortrait(bridgeContext.context) ? "0" : "1");
        EventTracker.getInstance().track("livesdk_live_record_status", params);
    }

    @Override
    public void onTerminate() {

    }

    /**
     * Gson-mapped argument. The switch arrives as a number, not a boolean.
     */
    static final class RecordStatusParams {
        @SerializedName("replay")
        int replay;

        public boolean isReplay() {
            return replay == 1;
        }
    }

    /**
     * Reads the current resource configuration. A null context counts as not portrait.
     */
    private boolean isPortrait(Context context) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 32134);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }
        }
        return context != null && context.getResources().getConfiguration().orientation
              == Configuration.ORIENTATION_PORTRAIT;
    }
}
