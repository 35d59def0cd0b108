/*
 * Bridge method that reads an integer status from params and posts it in a StatusEvent on the
 * shared EventBus; it keeps no state, so onTerminate has nothing to release.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods;

import com.bytedance.android.live.browser.jsbridge.event.StatusEvent;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.ies.jsbridge.method.AbstractJsMethod;
import com.bytedance.ies.jsbridge.method.BridgeContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class StatusEventMethod extends AbstractJsMethod<JSONObject, Object> {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void invoke(JSONObject params, BridgeContext bridgeContext) throws Exception {
        if (PatchProxy.proxy(new Object[]{params, bridgeContext}, this, patchRedirect, false, 5986).isSupported) {
            return;
        }
        // getInt throws JSONException when status is missing or not numeric, so in that case no
        // event is posted.
        int status = params.getInt("status");
        StatusEvent event = new StatusEvent();
        event.status = status;
        EventBus.getInstance().post(event);
    }

    public final void onTerminate() {
    }
}
