// Stands in for the web JS bridge's JsCallHandler (com.bytedance.ies.web.jsbridge), which no
// registry serves: a native function that a page calls; it fills in the result object.
package com.bytedance.ies.web.jsbridge;

import com.bytedance.ies.jsbridge.web.WebJsMethod;

public interface JsCallHandler extends WebJsMethod {
}
