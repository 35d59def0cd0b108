// Stands in for the JS bridge's AbstractTypedJsMethod under the package name web.jsbridge2
// (com.bytedance.ies), which no registry serves: a jsbridge.typed.AbstractTypedJsMethod whose
// invoke() takes this package's BridgeContext and returns the answer.
package com.bytedance.ies.web.jsbridge2;

public abstract class AbstractTypedJsMethod<P, R> extends com.bytedance.ies.jsbridge.typed.AbstractTypedJsMethod<P, R> {
    protected abstract R invoke(P params, com.bytedance.ies.web.jsbridge2.BridgeContext context) throws Exception;

    @Override
    protected final void run(P params, com.bytedance.ies.jsbridge.core.BridgeContext context) throws Exception {
        finishWithResult(invoke(params, com.bytedance.ies.web.jsbridge2.BridgeContext.of(context)));
    }
}
