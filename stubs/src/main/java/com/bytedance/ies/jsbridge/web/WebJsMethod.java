// Stands in for the JS bridge's WebJsMethod (com.bytedance.ies.jsbridge.web), which no registry
// serves: a native function that a page calls with a message; it fills in the result object.
package com.bytedance.ies.jsbridge.web;

import com.bytedance.ies.web.jsbridge.JsMessage;

import org.json.JSONObject;

public interface WebJsMethod {
    void call(JsMessage message, JSONObject result) throws Exception;
}
