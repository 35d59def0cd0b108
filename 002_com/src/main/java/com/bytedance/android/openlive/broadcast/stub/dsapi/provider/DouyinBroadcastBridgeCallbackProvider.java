/*
 * Wraps a plugin-side DSService as a DouyinBroadcastBridge.Callback, so host code can report a
 * bridge result back across the service boundary. toService returns null.
 */
package com.bytedance.android.openlive.broadcast.stub.dsapi.provider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.android.dy.sdk.api.service.DSService;
import com.bytedance.android.openlive.broadcast.DouyinBroadcastBridge;
import com.bytedance.android.openlive.broadcast.stub.dsapi.BroadcastApiServiceManager;

public class DouyinBroadcastBridgeCallbackProvider extends BroadcastApiServiceManager.Provider {
    public DouyinBroadcastBridgeCallbackProvider() {
        super(DouyinBroadcastBridge.Callback.class, "DouyinBroadcastBridge.Callback");
    }

    @Override
    public Object fromService(DSService s) {
        if (s == null) {
            return null;
        }
        return new Impl(s);
    }

    @Override
    public DSService toService(Object t) {
        return null;
    }

    private static class Impl implements DouyinBroadcastBridge.Callback {

        private final DSService service;

        public Impl(@NonNull DSService service) {
            this.service = service;
        }

        @Override
        public void onResult(@Nullable Object result) {
            // The result object crosses as is; it is not converted to JSON here, so the receiving
            // side decides how to read it.
            service.onInvoke("onResult", result);
        }
    }
}
