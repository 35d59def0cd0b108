// Stands in for the JS bridge's JsBridge2 (com.bytedance.ies.jsbridge.core), which no registry
// serves: the native methods a page may call, by name. How calls travel between the page and
// this object (the WebView's message channel) is the bridge SDK's and is not rebuilt here.
package com.bytedance.ies.jsbridge.core;

import com.bytedance.ies.jsbridge.typed.AbstractJsMethod;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class JsBridge2 {
    private final Map<String, AbstractJsMethod<?, ?>> methods = new ConcurrentHashMap<>();

    /** Makes {@code method} callable as {@code name}; a later one with the same name replaces it. */
    public JsBridge2 registerMethod(String name, AbstractJsMethod<?, ?> method) {
        methods.put(name, method);
        return this;
    }

    /**
     * Runs the method {@code name} for one call; false if there is none. A method that throws (a
     * parameter missing, say) answers the call with that failure.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean call(String name, Object params, BridgeContext context, AbstractJsMethod.Callback callback) throws Exception {
        AbstractJsMethod method = methods.get(name);
        if (method == null) {
            return false;
        }
        try {
            method.call(params, context, callback);
        } catch (Exception e) {
            callback.onFailure(e);
        }
        return true;
    }
}
