/*
 * Stand-in for the sign-in SDK's authorization request and answer. The answer (type 2) travels in
 * an intent's extras.
 */
package com.bytedance.sdk.open.aweme.authorize.model;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public class Authorization {
    public static final int TYPE = 2;

    public static class Request extends BaseReq {
        public String scope;
        public String state;
        public String callerLocalEntry;
    }

    public static class Response extends BaseResp {
        public String authCode;
        public String state;
        public String grantedPermissions;

        @Override
        public int getType() {
            return TYPE;
        }

        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putInt("auth_type", TYPE);
            bundle.putString("auth_code", authCode);
            bundle.putString("auth_state", state);
            bundle.putString("auth_granted_permissions", grantedPermissions);
            bundle.putInt("auth_error_code", errorCode);
            bundle.putString("auth_error_msg", errorMsg);
            bundle.putBundle("auth_extras", extras);
            return bundle;
        }

        public static boolean isResponse(Bundle bundle) {
            return bundle.getInt("auth_type") == TYPE;
        }

        public static Response fromBundle(Bundle bundle) {
            Response response = new Response();
            response.authCode = bundle.getString("auth_code");
            response.state = bundle.getString("auth_state");
            response.grantedPermissions = bundle.getString("auth_granted_permissions");
            response.errorCode = bundle.getInt("auth_error_code");
            response.errorMsg = bundle.getString("auth_error_msg");
            response.extras = bundle.getBundle("auth_extras");
            return response;
        }
    }
}
