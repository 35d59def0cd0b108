/*
 * Exposes a host DouyinBroadcastBridge to the plugin side. toService wraps the bridge in a new
 * DSService with one function, handle, which unpacks the positional arguments action, param and
 * callback before calling the bridge. fromService returns null, so this provider only works in the
 * host-to-service direction.
 */
package com.bytedance.android.openlive.broadcast.stub.dsapi.provider;

import com.bytedance.android.dy.sdk.api.service.DSService;
import com.bytedance.android.dy.sdk.api.service.DSServiceFunction;
import com.bytedance.android.openlive.broadcast.DouyinBroadcastBridge;
import com.bytedance.android.openlive.broadcast.stub.dsapi.BroadcastApiServiceManager;

public class DouyinBroadcastBridgeProvider extends BroadcastApiServiceManager.Provider {

    public DouyinBroadcastBridgeProvider() {
        super(DouyinBroadcastBridge.class, "DouyinBroadcastBridge");
    }

    @Override
    public Object fromService(DSService s) {
        return null;
    }

    @Override
    public DSService toService(Object t) {
        // Objects that are not bridges give null instead of an empty service.
        if (!(t instanceof DouyinBroadcastBridge)) {
            return null;
        }
        DouyinBroadcastBridge impl = (DouyinBroadcastBridge) t;
        DSService service = new DSService(getServiceName());
        // Only the function name handle is registered, so callers must invoke exactly that name.
        BroadcastApiServiceManager.register(service, "handle", new Handle(impl));
        return service;
    }

    private static class Handle extends DSServiceFunction {
        private final DouyinBroadcastBridge bridge;

        private Handle(DouyinBroadcastBridge bridge) {
            this.bridge = bridge;
        }

        @Override
        public Object onInvoke(Object... args) {
            String action = null;
            if (args.length > 0 && args[0] instanceof String) {
                action = (String) args[0];
            }
            // Without a String action there is nothing to dispatch, so the call is dropped and the
            // bridge is never reached.
            if (action == null) {
                return null;
            }
            Object param = null;
            if (args.length > 1) {
                param = args[1];
            }
            DouyinBroadcastBridge.Callback callback = null;
            // The third argument must already be a Callback. It is then passed through get so the
            // host receives a wrapper found by the service manager. Any other type leaves callback
            // null, and the bridge still runs.
            if (args.length > 2 && args[2] instanceof DouyinBroadcastBridge.Callback) {
                callback = BroadcastApiServiceManager.get(DouyinBroadcastBridge.Callback.class, args[2]);
            }
            // Example: args ("a", 5, cb) becomes handle("a", 5, wrapped cb); args ("a") becomes
            // handle("a", null, null).
            if (bridge != null) {
                bridge.handle(action, param, callback);
            }
            return null;
        }
    }
}
