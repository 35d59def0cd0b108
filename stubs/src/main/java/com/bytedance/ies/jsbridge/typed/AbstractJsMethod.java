// Stands in for the JS bridge's AbstractJsMethod (com.bytedance.ies.jsbridge), which no registry
// serves: a native method that a web page calls with parameters and that answers once, with a
// result or a failure, when it is done. This is the one implementation: the method classes of the
// other bridge packages extend it, each handing its own kind of BridgeContext to its invoke().
package com.bytedance.ies.jsbridge.typed;

import com.bytedance.ies.jsbridge.core.BridgeContext;

public abstract class AbstractJsMethod<P, R> {
    /** Makes a new method object for each call. */
    public interface Factory {
        AbstractJsMethod<?, ?> createMethod();
    }

    /** Where a call's answer goes. */
    public interface Callback {
        void onResult(Object result);

        void onFailure(Throwable error);
    }

    private Callback callback;

    /** Runs one call: {@code params} from the page, answered through {@code callback}. */
    public final void call(P params, BridgeContext context, Callback callback) throws Exception {
        this.callback = callback;
        run(params, context);
    }

    /** The method's work for one call; implemented by each bridge package's method class. */
    protected abstract void run(P params, BridgeContext context) throws Exception;

    /** Ends the call without an answer (a request the method does not take). */
    protected final void terminate() {
        take();
        onTerminate();
    }

    /** Called when the page goes away before the method answered. */
    protected void onTerminate() {
    }

    /** Called when the page's bridge is released: the method lets go of what it holds. */
    public void onDestroy() {
    }

    public final void finishWithResult(R result) {
        Callback target = take();
        if (target != null) {
            target.onResult(result);
        }
    }

    public final void finishWithSuccess() {
        finishWithResult(null);
    }

    public final void finishWithFailure() {
        finishWithFailure(null);
    }

    public final void finishWithFailure(Throwable error) {
        Callback target = take();
        if (target != null) {
            target.onFailure(error);
        }
    }

    /** The callback, once: a call is answered only once. */
    private synchronized Callback take() {
        Callback target = callback;
        callback = null;
        return target;
    }
}
