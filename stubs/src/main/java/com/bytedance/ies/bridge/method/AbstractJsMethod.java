// Stands in for the JS bridge's AbstractJsMethod under the package name bridge.method (com.bytedance.ies),
// which no registry serves: a jsbridge.typed.AbstractJsMethod whose invoke() takes this package's
// BridgeContext.
package com.bytedance.ies.bridge.method;

public abstract class AbstractJsMethod<P, R> extends com.bytedance.ies.jsbridge.typed.AbstractJsMethod<P, R> {
    /** The method's work for one call; it answers with finishWithResult or finishWithFailure. */
    protected abstract void invoke(P params, com.bytedance.ies.bridge.method.BridgeContext context) throws Exception;

    /** The context of the call that runs now (set before invoke). */
    protected com.bytedance.ies.bridge.method.BridgeContext callContext;

    @Override
    protected final void run(P params, com.bytedance.ies.jsbridge.core.BridgeContext context) throws Exception {
        callContext = com.bytedance.ies.bridge.method.BridgeContext.of(context);
        invoke(params, callContext);
    }
}
