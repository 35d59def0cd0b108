/*
 * Receives the SDK's result callbacks and turns each authorization response into one call to
 * AccountManager.onAuthCodeUpdate. On success it passes the auth code; on cancel or failure it
 * passes null and an error description. The host-app extra from the response is passed along as
 * the channel. After any authorization response the owning activity is finished. Requests are
 * ignored, and an error intent reports null with a fixed reason without finishing the activity.
 */
package com.bytedance.android.dy.saas.auth.handler

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.bytedance.android.dy.saas.auth.account.AccountManager
import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler
import com.bytedance.sdk.open.aweme.common.model.BaseReq
import com.bytedance.sdk.open.aweme.common.model.BaseResp

class DefaultAuthApiEventHandler(private val activity: Activity) : IApiEventHandler {

    companion object {
        const val TAG = "AuthApiEventHandler"
    }

    override fun onReq(req: BaseReq?) = Unit

    override fun onResp(resp: BaseResp?) {
        // Type 2 is the authorization response
        if (resp?.type == 2) {
            // This cast assumes a type-2 response is always an Authorization.Response; any other
            // class throws ClassCastException here.
            val response: Authorization.Response = resp as Authorization.Response
            // A missing extras bundle gives null rather than the empty default.
            val authChannel = response.extras?.getString("aweme_auth_host_app", "")
            Log.e(TAG, "onResp: isSuccess=${response.isSuccess}")
            // This reads the same extra as authChannel but is only used in the error text, between
            // pipes so that an empty value stays visible.
            val authPattern = response.extras?.getString("aweme_auth_host_app", "")
            if (response.isSuccess) {
                Log.d(TAG, "授权成功，获得权限：${response.grantedPermissions}")
                AccountManager.onAuthCodeUpdate(response.authCode, authChannel = authChannel)
            } else if (response.isCancel) {
                AccountManager.onAuthCodeUpdate(
                    null,
                    "user cancel ---auth_pattern : |$authPattern| " +
                            "---error_code:${response.errorCode}" +
                            "---error_msg:${response.errorMsg}",
                    authChannel
                )
                Log.d(TAG, "取消授权${response.grantedPermissions}")
            } else {
                AccountManager.onAuthCodeUpdate(null, "unknown ---auth_pattern : |$authPattern| " +
                        "---error_code:${response.errorCode}" +
                        "---error_msg:${response.errorMsg}",authChannel)
                Log.e(
                    TAG,
                    "授权失败${response.errorMsg}"
                )
            }
            // This runs after success, cancel and failure alike, once the result has been handed
            // to AccountManager.
            activity.finish()
        }
    }


    override fun onErrorIntent(intent: Intent?) {
        AccountManager.onAuthCodeUpdate(null, "onErrorIntent")
    }

}
