// Stands in for the JS bridge's AbstractJsMethod under the package name web.jsbridge (com.bytedance.ies),
// which no registry serves: a jsbridge.typed.AbstractJsMethod whose invoke() takes this package's
// BridgeContext (a jsbridge.method.AbstractJsMethod too, as the method factories hand them out).
package com.bytedance.ies.web.jsbridge;

public abstract class AbstractJsMethod<P, R> extends com.bytedance.ies.jsbridge.method.AbstractJsMethod<P, R> {
    /** The method's work for one call; it answers with finishWithResult or finishWithFailure. */
    protected abstract void invoke(P params, com.bytedance.ies.web.jsbridge.BridgeContext context) throws Exception;

    @Override
    protected final void invoke(P params, com.bytedance.ies.jsbridge.method.BridgeContext context) throws Exception {
        invoke(params, com.bytedance.ies.web.jsbridge.BridgeContext.of(context));
    }
}
