/*
 * Bridge method that posts the whole params object, without reading any of it, inside a
 * SendJsEvent on the shared EventBus, and returns null.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods;

import com.bytedance.android.live.browser.jsbridge.event.SendJsEvent;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.ies.jsbridge.method.AbstractTypedJsMethod;
import com.bytedance.ies.jsbridge.method.BridgeContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

public final class SendJsEventMethod extends AbstractTypedJsMethod<JSONObject, Object> {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Object invoke(JSONObject params, BridgeContext bridgeContext) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, bridgeContext}, this, patchRedirect, false, 5969);
        if (result.isSupported) {
            return result.result;
        }
        // No field is checked here, so any params object, even one with no entries, produces an
        // event, and subscribers must parse it themselves.
        EventBus.getInstance().post(new SendJsEvent(params));
        return null;
    }
}
