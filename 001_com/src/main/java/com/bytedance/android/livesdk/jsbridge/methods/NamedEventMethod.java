package com.bytedance.android.livesdk.jsbridge.methods;

import com.bytedance.android.live.browser.jsbridge.event.JsBridgeEvent;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.ies.jsbridge.core.BridgeContext;
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod;

import org.json.JSONObject;

/**
 * A bridge method that the live SDK answers with an event alone: a page's call under this method's
 * name ("on", "accountLogout", "getNativeItem"...) is posted on the EventBus as a JsBridgeEvent of
 * that name and the page's parameters, and the page is answered at once.
 */
public final class NamedEventMethod extends AbstractJsMethod<JSONObject, Object> {
    private final String name;

    public NamedEventMethod(String name) {
        this.name = name;
    }

    @Override
    protected void run(JSONObject params, BridgeContext context) {
        EventBus.getInstance().post(new JsBridgeEvent(name, params));
        finishWithSuccess();
    }
}
