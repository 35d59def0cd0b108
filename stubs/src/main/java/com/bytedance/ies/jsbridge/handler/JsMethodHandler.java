// Stands in for the JS bridge's JsMethodHandler (com.bytedance.ies.jsbridge.handler), which no
// registry serves: another name for WebJsMethod.
package com.bytedance.ies.jsbridge.handler;

import com.bytedance.ies.jsbridge.web.WebJsMethod;

public interface JsMethodHandler extends WebJsMethod {
}
