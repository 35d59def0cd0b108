/*
 * Wraps a plugin-side DSService as a DouyinBroadcastDelegate.Callback. The overloads of this
 * callback are folded into two remote names, onFailed and onSuccess, with a numeric first
 * argument. toService returns null.
 */
package com.bytedance.android.openlive.broadcast.stub.dsapi.provider;

import androidx.annotation.NonNull;

import com.bytedance.android.dy.sdk.api.service.DSService;
import com.bytedance.android.openlive.broadcast.DouyinBroadcastDelegate;
import com.bytedance.android.openlive.broadcast.stub.dsapi.BroadcastApiServiceManager;

public class DouyinBroadcastDelegateCallbackProvider extends BroadcastApiServiceManager.Provider {
    public DouyinBroadcastDelegateCallbackProvider() {
        super(DouyinBroadcastDelegate.Callback.class, "DouyinBroadcastDelegate.Callback");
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

    private static class Impl implements DouyinBroadcastDelegate.Callback {

        private final DSService service;

        public Impl(@NonNull DSService service) {
            this.service = service;
        }

        @Override
        public void onFailed(int errorCode, String errorMsg) {
            service.onInvoke("onFailed", errorCode, errorMsg);
        }

        @Override
        public void onFailed(String errorMsg) {
            // Without an error code, 0 is sent in its place, so onFailed("m") reaches the service
            // as onFailed(0, "m").
            service.onInvoke("onFailed", 0, errorMsg);
        }

        @Override
        public void onSuccess() {
            // 1 is sent as the default action for overloads that take none. onSuccess() becomes
            // onSuccess(1), and onSuccess("r") becomes onSuccess(1, "r").
            service.onInvoke("onSuccess", 1);
        }

        @Override
        public void onSuccess(String result) {
            service.onInvoke("onSuccess", 1, result);
        }

        @Override
        public void onSuccess(Object result) {
            service.onInvoke("onSuccess", 1, result);
        }

        @Override
        public void onSuccess(int action, String result) {
            // An explicit action is forwarded as given, so the receiver can tell these calls from
            // the default-1 overloads only when action differs from 1.
            service.onInvoke("onSuccess", action, result);
        }

        @Override
        public void onSuccess(int action, Object result) {
            service.onInvoke("onSuccess", action, result);
        }

    }
}
