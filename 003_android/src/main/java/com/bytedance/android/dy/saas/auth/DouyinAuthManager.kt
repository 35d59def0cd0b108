/*
 * Entry point for a host app. init stores the Application and client key, configures the Douyin
 * open SDK and sets up encrypted token storage. The other calls delegate to AccountManager for
 * authorization and refresh, and to TokenHelper for stored tokens. init must run first:
 * requestAuth and refreshToken throw IllegalAccessException while the stored client key is null or
 * empty, and TokenHelper has no storage until init runs.
 */
package com.bytedance.android.dy.saas.auth

import android.app.Activity
import android.app.Application

import com.bytedance.android.dy.saas.auth.account.AccountManager
import com.bytedance.android.dy.saas.auth.account.AuthConfig
import com.bytedance.android.dy.saas.auth.account.TokenHelper
import com.bytedance.android.dy.saas.auth.handler.DefaultDouyinAuthorizeActivity
import com.bytedance.android.dy.saas.auth.utils.EncryptUtils
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.DouYinOpenConfig

object DouyinAuthManager {

    private var context: Application? = null
    private var clientKey: String? = null

    /**
     * 初始化一些数据
     * @params context 上下文，请传入Application
     * @params clientKey 抖音开放平台申请的clientKey
     */
    fun init(context: Application, clientKey: String) {
        this.context = context
        this.clientKey = clientKey
        // 初始化抖音openSDK
        val openConfig = DouYinOpenConfig(clientKey)
        DouYinOpenApiFactory.init(openConfig)
        // 用于产生token加密KEY
        val secKey = EncryptUtils.sha1Hex(clientKey).substring(0, 5)
        TokenHelper.init(context, secKey)
    }

    /**
     * 用于请求授权
     * @params activity 用于发起授权的activity
     * @params scope 权限范围
     * @params callerLocalEntry 回调全类名
     * @params authCallback 授权结束回调
     */
    fun requestAuth(activity: Activity, authCallback: AuthCallback?, scope: String = "user_info",
                    callerLocalEntry: String? = DefaultDouyinAuthorizeActivity::class.qualifiedName) {
        if (clientKey.isNullOrEmpty()) {
            throw IllegalAccessException("clientKey can not be empty")
        }
        // callerLocalEntry defaults to the qualified name of DefaultDouyinAuthorizeActivity.
        // Passing null explicitly fails at the !! below with a NullPointerException.
        val authConfig = AuthConfig(
                clientKey!!,
                scope,
                callerLocalEntry!!
        )
        AccountManager.requestAuth(activity, authConfig, authCallback)
    }

    /**
     * 用于刷新accessToken
     * @params refreshToken 刷新用的refreshToken
     * @params authCallback 授权结束回调
     */
    fun refreshToken(refreshToken: String, authCallback: AuthCallback?) {
        if (clientKey.isNullOrEmpty()) {
            throw IllegalAccessException("clientKey can not be empty")
        }
        AccountManager.refreshToken(
                refreshToken,
                clientKey!!,
                authCallback
        )
    }

    /**
     * 用于手动存入token
     * @params token 需要存入的token
     */
    fun saveToken(token: Token?) {
        TokenHelper.saveToken(token)
    }

    /**
     * 用于获取存入的token
     * @return 返回获取的token，如果accessToken为空或者openid为空，返回null
     */
    fun fetchToken(): Token? {
        var token = TokenHelper.fetchToken()
        // Before init, TokenHelper returns a token with empty strings, so this returns null rather
        // than an empty token.
        if (token.accessToken.isNullOrEmpty() || token.openId.isNullOrEmpty()) {
            return null
        }
        return token
    }

}
