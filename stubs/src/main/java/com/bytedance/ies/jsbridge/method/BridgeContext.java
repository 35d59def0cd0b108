// Stands in for the JS bridge's BridgeContext under the package name jsbridge.method (com.bytedance.ies),
// which no registry serves: a view of the one BridgeContext, jsbridge.core.BridgeContext.
package com.bytedance.ies.jsbridge.method;

public class BridgeContext extends com.bytedance.ies.jsbridge.core.BridgeContext {
    public BridgeContext(com.bytedance.ies.jsbridge.core.BridgeContext same) {
        super(same);
    }

    public static BridgeContext of(com.bytedance.ies.jsbridge.core.BridgeContext context) {
        return context instanceof BridgeContext ? (BridgeContext) context : new BridgeContext(context);
    }
}
