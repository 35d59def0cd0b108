/*
 * Serves a JS bridge call that forwards a notification object from the page to two channels. The
 * object goes to the injected JsEventSender as an "H5_webcastNotification" event and to the app
 * EventBus as a JsNotificationEvent, and the call returns null.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods;

import com.bytedance.android.live.browser.BrowserServiceImpl;
import com.bytedance.android.live.browser.JsEventSender;
import com.bytedance.android.livesdk.event.JsNotificationEvent;
import com.bytedance.android.livesdk.eventbus.EventBus;
import com.bytedance.ies.web.jsbridge.AbstractTypedJsMethod;
import com.bytedance.ies.web.jsbridge.BridgeContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * js bridge 方法，转发前端发来的通知
 */

public final class NotificationMethod extends AbstractTypedJsMethod<JSONObject, JSONObject> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled by the injection in the constructor; invoke relies on it being set.
     */
    @Inject
    public JsEventSender eventSender;

    public NotificationMethod() {
        super();
        BrowserServiceImpl.Companion.getInstance().getJsEventComponent().inject(this);
    }

    @Override
    public JSONObject invoke(JSONObject data, BridgeContext bridgeContext) throws Exception {
        // When PatchProxy reports the call as handled, its result is returned and neither event is
        // sent.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data, bridgeContext}, this, changeQuickRedirect, false, 5797);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        // The same unmodified data object goes to both channels: the page-facing event first, then
        // the bus.
        eventSender.sendEvent("H5_webcastNotification", data);
        JsNotificationEvent notificationEvent = new JsNotificationEvent(data);
        EventBus.getInstance().post(notificationEvent);
        return null;
    }
}
