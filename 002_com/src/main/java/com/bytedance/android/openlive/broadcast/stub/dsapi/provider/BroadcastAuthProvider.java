/*
 * Adapts a plugin-side DSService into the host's IBroadcastAuth. Impl forwards each auth call by
 * name through onInvoke. Calls that expect data convert the raw result: a Boolean check for
 * isAuthorized, and BroadcastJsonUtil for the account and token models, which depends on the
 * converter installed in BroadcastApiServiceManager.init. Calls that take a
 * DouyinBroadcastCallback deliver their outcome through that callback instead of a return value.
 * toService returns null.
 */
package com.bytedance.android.openlive.broadcast.stub.dsapi.provider;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.android.dy.sdk.api.service.BroadcastJsonUtil;
import com.bytedance.android.dy.sdk.api.service.DSService;
import com.bytedance.android.openlive.broadcast.DouyinBroadcastCallback;
import com.bytedance.android.openlive.broadcast.api.IBroadcastAuth;
import com.bytedance.android.openlive.broadcast.api.model.AccountInfoResp;
import com.bytedance.android.openlive.broadcast.api.model.Token;
import com.bytedance.android.openlive.broadcast.stub.dsapi.BroadcastApiServiceManager;

public class BroadcastAuthProvider extends BroadcastApiServiceManager.Provider {
    public BroadcastAuthProvider() {
        super(IBroadcastAuth.class, "IBroadcastAuth");
    }

    @Override
    public Object fromService(DSService s) {
        if (s != null) {
            return new Impl(s);
        }
        return null;
    }

    @Override
    public DSService toService(Object o) {
        return null;
    }

    private static class Impl implements IBroadcastAuth {

        @NonNull
        private final DSService service;

        public Impl(@NonNull DSService service) {
            this.service = service;
        }

        @Override
        public void login(@NonNull Activity activity, boolean requireDataScope, boolean defaultAgree,
                          boolean requireGameLinkScope, @NonNull DouyinBroadcastCallback callback) {
            // The three scope flags go in the same order as the parameters, so the receiving side
            // must read them positionally.
            service.onInvoke("login", activity, requireDataScope, defaultAgree, requireGameLinkScope, callback);
        }

        @Nullable
        @Override
        public AccountInfoResp getAccountInfo() {
            // The raw result may already be an AccountInfoResp, a JSON string or JSONObject, or
            // another object. BroadcastJsonUtil converts it and yields null when the conversion
            // fails.
            Object result = service.onInvoke("getAccountInfo");
            return BroadcastJsonUtil.fromJson(result, AccountInfoResp.class);
        }

        @Override
        public void fetchAccountInfo(@NonNull DouyinBroadcastCallback callback) {
            // Returns nothing directly; the account data arrives later through the callback.
            service.onInvoke("fetchAccountInfo", callback);
        }

        @Override
        public void quitLogin() {
            service.onInvoke("quitLogin");
        }

        @Override
        public boolean isAuthorized() {
            Object result = service.onInvoke("isAuthorized");
            // Any result that is not a Boolean, including null, counts as not authorized.
            if (result instanceof Boolean) {
                return (boolean) result;
            }
            return false;
        }

        @Nullable
        @Override
        public Token getAccessToken() {
            // Converted the same way as getAccountInfo. A result that cannot be read as a Token
            // gives null.
            Object result = service.onInvoke("getAccessToken");
            return BroadcastJsonUtil.fromJson(result, Token.class);
        }

        @Override
        public void refreshToken(@NonNull DouyinBroadcastCallback callback) {
            service.onInvoke("refreshToken", callback);
        }
    }
}
