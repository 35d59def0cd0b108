/*
 * Exposes a host DouyinBroadcastCallback to the plugin side. toService builds one DSService and
 * registers three functions on it: onSuccess, onUpdate and onFailed. Each function reads its
 * positional arguments defensively and forwards them to the same callback instance. fromService
 * returns null, so only the host-to-service direction is handled.
 */
package com.bytedance.android.openlive.broadcast.stub.dsapi.provider;

import com.bytedance.android.dy.sdk.api.service.DSService;
import com.bytedance.android.dy.sdk.api.service.DSServiceFunction;
import com.bytedance.android.openlive.broadcast.DouyinBroadcastCallback;
import com.bytedance.android.openlive.broadcast.stub.dsapi.BroadcastApiServiceManager;

public class DouyinBroadcastCallbackProvider extends BroadcastApiServiceManager.Provider {
    public DouyinBroadcastCallbackProvider() {
        super(DouyinBroadcastCallback.class, "DouyinBroadcastCallback");
    }

    @Override
    public Object fromService(DSService s) {
        return null;
    }

    @Override
    public DSService toService(Object t) {
        if (!(t instanceof DouyinBroadcastCallback)) {
            return null;
        }
        DouyinBroadcastCallback impl = (DouyinBroadcastCallback) t;
        // All three functions share this one service, so the plugin reaches every outcome through
        // a single object.
        DSService s = new DSService(getServiceName());
        BroadcastApiServiceManager.register(s, "onSuccess", new OnSuccess(impl));
        BroadcastApiServiceManager.register(s, "onUpdate", new OnUpdate(impl));
        BroadcastApiServiceManager.register(s, "onFailed", new OnFailed(impl));
        return s;
    }

    private static class OnFailed extends DSServiceFunction {
        private final DouyinBroadcastCallback callback;

        private OnFailed(DouyinBroadcastCallback callback) {
            this.callback = callback;
        }

        @Override
        public Object onInvoke(Object... args) {
            // Both arguments default when missing or of the wrong type. The code becomes 0 and the
            // message null, so args (-1) gives onFailed(-1, null) and no arguments give
            // onFailed(0, null).
            int int1 = 0;
            if (args.length > 0 && args[0] instanceof Integer) {
                int1 = (int) args[0];
            }
            String str = null;
            // A non-String second argument, such as a number, is not converted; it is replaced
            // with null.
            if (args.length > 1 && args[1] instanceof String) {
                str = (String) args[1];
            }
            if (callback != null) {
                callback.onFailed(int1, str);
            }
            return null;
        }
    }

    private static class OnUpdate extends DSServiceFunction {
        private final DouyinBroadcastCallback callback;

        private OnUpdate(DouyinBroadcastCallback callback) {
            this.callback = callback;
        }

        @Override
        public Object onInvoke(Object... args) {
            int int1 = 0;
            // Parsed the same way as onFailed. For example, args (3, "x") gives onUpdate(3, "x"),
            // and args ("x") gives onUpdate(0, null) because the first argument is not an Integer.
            if (args.length > 0 && args[0] instanceof Integer) {
                int1 = (int) args[0];
            }
            String str = null;
            if (args.length > 1 && args[1] instanceof String) {
                str = (String) args[1];
            }
            if (callback != null) {
                callback.onUpdate(int1, str);
            }
            return null;
        }
    }

    private static class OnSuccess extends DSServiceFunction {
        private final DouyinBroadcastCallback callback;

        private OnSuccess(DouyinBroadcastCallback callback) {
            this.callback = callback;
        }

        @Override
        public Object onInvoke(Object... args) {
            // Any arguments are ignored; success carries no payload to this callback.
            if (callback != null) {
                callback.onSuccess();
            }
            return null;
        }
    }
}
