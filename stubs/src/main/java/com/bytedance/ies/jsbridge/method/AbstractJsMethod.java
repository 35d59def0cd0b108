// Stands in for the JS bridge's AbstractJsMethod under the package name jsbridge.method (com.bytedance.ies),
// which no registry serves: a jsbridge.typed.AbstractJsMethod whose invoke() takes this package's
// BridgeContext.
package com.bytedance.ies.jsbridge.method;

public abstract class AbstractJsMethod<P, R> extends com.bytedance.ies.jsbridge.typed.AbstractJsMethod<P, R> {
    /** Makes a new method object for each call. */
    public interface Provider {
        AbstractJsMethod<?, ?> provide();
    }

    /** The method's work for one call; it answers with finishWithResult or finishWithFailure. */
    protected abstract void invoke(P params, com.bytedance.ies.jsbridge.method.BridgeContext context) throws Exception;

    @Override
    protected final void run(P params, com.bytedance.ies.jsbridge.core.BridgeContext context) throws Exception {
        invoke(params, com.bytedance.ies.jsbridge.method.BridgeContext.of(context));
    }
}
