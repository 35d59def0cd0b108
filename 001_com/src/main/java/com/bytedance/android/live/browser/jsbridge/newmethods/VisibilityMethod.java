/*
 * Serves a JS bridge call in which the page reports its visibility. The integer visible flag is
 * wrapped in a VisibilityEvent and posted on the app EventBus, and the call returns null.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods;

import com.bytedance.android.live.browser.jsbridge.event.VisibilityEvent;
import com.bytedance.android.livesdk.eventbus.EventBus;
import com.bytedance.ies.web.jsbridge.AbstractTypedJsMethod;
import com.bytedance.ies.web.jsbridge.BridgeContext;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class VisibilityMethod extends AbstractTypedJsMethod<VisibilityMethod.VisibilityParams, Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Object invoke(VisibilityParams params, BridgeContext bridgeContext) throws Exception {
        // When PatchProxy reports the call as handled, its result is returned and no event is
        // posted.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params, bridgeContext}, this, changeQuickRedirect, false, 5796);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        EventBus.getInstance().post(new VisibilityEvent(params.visible));
        return null;
    }

    static final class VisibilityParams {
        /**
         * Read from the JSON key "visible" as an int and passed to the event unchanged.
         */
        @SerializedName("visible")
        int visible;
    }
}
