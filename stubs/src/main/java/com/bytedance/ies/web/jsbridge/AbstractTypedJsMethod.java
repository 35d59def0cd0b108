// Stands in for the JS bridge's AbstractTypedJsMethod under the package name web.jsbridge
// (com.bytedance.ies), which no registry serves: a jsbridge.method.AbstractTypedJsMethod whose
// invoke() takes this package's BridgeContext.
package com.bytedance.ies.web.jsbridge;

public abstract class AbstractTypedJsMethod<P, R> extends com.bytedance.ies.jsbridge.method.AbstractTypedJsMethod<P, R> {
    protected abstract R invoke(P params, BridgeContext context) throws Exception;

    @Override
    protected final R invoke(P params, com.bytedance.ies.jsbridge.method.BridgeContext context) throws Exception {
        return invoke(params, BridgeContext.of(context));
    }
}
