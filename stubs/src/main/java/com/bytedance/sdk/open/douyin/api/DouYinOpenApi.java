/*
 * Stand-in for the sign-in SDK's API (the sign-in app and its consent page are not rebuilt). The
 * user is taken to agree: authorize gets an auth code for the client key and scope from the local
 * open-platform server and starts the caller's callerLocalEntry activity with the answer, which
 * handleIntent there reads back and hands to the caller's handler.
 */
package com.bytedance.sdk.open.douyin.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;

import localserver.OpenPlatformServer;

public class DouYinOpenApi {
    private final Activity activity;
    private final DouYinOpenConfig config;

    public DouYinOpenApi(Activity activity, DouYinOpenConfig config) {
        this.activity = activity;
        this.config = config;
    }

    public boolean authorize(Authorization.Request request) {
        Authorization.Response response = new Authorization.Response();
        response.state = request.state;
        response.authCode = OpenPlatformServer.start().issueCode(config.clientKey, request.scope);
        response.grantedPermissions = request.scope;
        Intent intent = new Intent().setClassName(activity, request.callerLocalEntry);
        intent.putExtras(response.toBundle());
        activity.startActivity(intent);
        return true;
    }

    /** An intent without an authorization answer goes to onErrorIntent. */
    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || !Authorization.Response.isResponse(extras)) {
            handler.onErrorIntent(intent);
            return false;
        }
        handler.onResp(Authorization.Response.fromBundle(extras));
        return true;
    }
}
