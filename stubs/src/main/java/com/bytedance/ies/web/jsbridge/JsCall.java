// Stands in for the web JS bridge's JsCall (com.bytedance.ies.web.jsbridge), which no registry
// serves: another name for JsMessage.
package com.bytedance.ies.web.jsbridge;

import org.json.JSONObject;

public class JsCall extends JsMessage {
    public JsCall(String func, JSONObject params) {
        super(func, params);
    }
}
