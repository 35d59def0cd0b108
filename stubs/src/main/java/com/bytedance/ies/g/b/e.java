// Stands in for the JS bridge's AbstractTypedJsMethod under its short name g.b.e (com.bytedance.ies),
// which no registry serves: a jsbridge.typed.AbstractTypedJsMethod whose invoke() takes a g.b.f.
package com.bytedance.ies.g.b;

import com.bytedance.ies.jsbridge.core.BridgeContext;
import com.bytedance.ies.jsbridge.typed.AbstractTypedJsMethod;

public abstract class e<P, R> extends AbstractTypedJsMethod<P, R> {
    protected abstract R invoke(P params, f context) throws Exception;

    @Override
    protected final void run(P params, BridgeContext context) throws Exception {
        finishWithResult(invoke(params, f.of(context)));
    }
}
