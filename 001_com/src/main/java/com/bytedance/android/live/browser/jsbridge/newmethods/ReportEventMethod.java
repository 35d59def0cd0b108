/*
 * Bridge method that turns a page's report request into a WebViewEvent posted on the shared
 * EventBus: it reads type, url and level from params and returns null.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods;

import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.WebViewEvent;
import com.bytedance.ies.jsbridge.method.AbstractTypedJsMethod;
import com.bytedance.ies.jsbridge.method.BridgeContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

public final class ReportEventMethod extends AbstractTypedJsMethod<JSONObject, Object> {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Object invoke(JSONObject params, BridgeContext bridgeContext) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, bridgeContext}, this, patchRedirect, false, 5961);
        if (result.isSupported) {
            return result.result;
        }
        String type = params.optString("type");
        String url = params.optString("url");
        // optInt gives 0 when level is missing or not numeric, and none of these opt getters
        // throw, so malformed params still post an event.
        int level = params.optInt("level");
        EventBus.getInstance().post(new WebViewEvent(type, url, level));
        return null;
    }
}
