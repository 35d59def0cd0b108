/*
 * Bridge method that ignores its params and posts a new TriggerEvent on the shared EventBus, then
 * returns null; each call posts its own event object.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods;

import com.bytedance.android.live.browser.jsbridge.event.TriggerEvent;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.ies.jsbridge.method.AbstractTypedJsMethod;
import com.bytedance.ies.jsbridge.method.BridgeContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

public final class TriggerEventMethod extends AbstractTypedJsMethod<JSONObject, Object> {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Object invoke(JSONObject params, BridgeContext bridgeContext) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, bridgeContext}, this, patchRedirect, false, 5943);
        if (result.isSupported) {
            return result.result;
        }
        // Nothing from params or bridgeContext is put on the event, so all it signals is that the
        // page called this method.
        TriggerEvent event = new TriggerEvent();
        EventBus.getInstance().post(event);
        return null;
    }
}
