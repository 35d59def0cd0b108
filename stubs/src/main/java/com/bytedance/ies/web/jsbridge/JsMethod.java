// Stands in for the web JS bridge's JsMethod (com.bytedance.ies.web.jsbridge), which no registry
// serves: a native function that a page calls, given the call as a JsCall.
package com.bytedance.ies.web.jsbridge;

import com.bytedance.ies.jsbridge.web.WebJsMethod;

import org.json.JSONObject;

public interface JsMethod extends WebJsMethod {
    void call(JsCall call, JSONObject result) throws Exception;

    @Override
    default void call(JsMessage message, JSONObject result) throws Exception {
        call(message instanceof JsCall ? (JsCall) message : new JsCall(message.func, message.params), result);
    }
}
