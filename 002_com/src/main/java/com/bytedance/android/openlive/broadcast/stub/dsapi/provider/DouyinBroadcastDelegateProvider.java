/*
 * Exposes a host DouyinBroadcastDelegate to the plugin side as a DSService with a single handle
 * function. That function turns its first argument into a typed Callback through
 * BroadcastApiServiceManager.get and passes it to the delegate. fromService returns null.
 */
package com.bytedance.android.openlive.broadcast.stub.dsapi.provider;

import com.bytedance.android.dy.sdk.api.service.DSService;
import com.bytedance.android.dy.sdk.api.service.DSServiceFunction;
import com.bytedance.android.openlive.broadcast.DouyinBroadcastDelegate;
import com.bytedance.android.openlive.broadcast.stub.dsapi.BroadcastApiServiceManager;

public class DouyinBroadcastDelegateProvider extends BroadcastApiServiceManager.Provider {
    public DouyinBroadcastDelegateProvider() {
        super(DouyinBroadcastDelegate.class, "DouyinBroadcastDelegate");
    }

    @Override
    public Object fromService(DSService s) {
        return null;
    }

    @Override
    public DSService toService(Object t) {
        if (!(t instanceof DouyinBroadcastDelegate)) {
            return null;
        }
        DouyinBroadcastDelegate impl = (DouyinBroadcastDelegate) t;
        DSService service = new DSService(getServiceName());
        BroadcastApiServiceManager.register(service, "handle", new DouyinBroadcastDelegateProvider.Handle(impl));
        return service;
    }

    private static class Handle extends DSServiceFunction {
        private final DouyinBroadcastDelegate delegate;

        private Handle(DouyinBroadcastDelegate delegate) {
            this.delegate = delegate;
        }

        @Override
        public Object onInvoke(Object... args) {
            DouyinBroadcastDelegate.Callback callback = null;
            // The first argument goes straight to get with no type check. When the lookup yields
            // no callback, the delegate is not called.
            if (args.length > 0) {
                callback = BroadcastApiServiceManager.get(DouyinBroadcastDelegate.Callback.class, args[0]);
            }
            // Both must be present; a call with no arguments or an unusable argument returns null
            // and does nothing.
            if (delegate != null && callback != null) {
                delegate.handle(callback);
            }
            return null;
        }
    }
}
