// Stands in for the web JS bridge's JsMessage (com.bytedance.ies.web.jsbridge), which no registry
// serves: one call from a page, the function name and its parameters.
package com.bytedance.ies.web.jsbridge;

import org.json.JSONObject;

public class JsMessage {
    public final String func;
    public final JSONObject params;

    public JsMessage(String func, JSONObject params) {
        this.func = func;
        this.params = params == null ? new JSONObject() : params;
    }
}
