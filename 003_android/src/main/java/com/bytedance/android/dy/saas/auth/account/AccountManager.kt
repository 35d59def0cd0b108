/*
 * Runs two token flows against Douyin's HTTP endpoints. requestAuth saves the AuthConfig and
 * callback, then starts SDK authorization; onAuthCodeUpdate later takes an authorization code and
 * exchanges it through getAccessToken. refreshToken calls refreshAccessToken directly. Both
 * requests parse an outer JSON response whose data field holds another JSON string, turn relative
 * expiry seconds into absolute times, save the Token through TokenHelper and report to the
 * callback. One currentAuthCallback is shared by both flows; a new request overwrites it, and each
 * reported outcome clears it through callBackAndSetNull.
 */
package com.bytedance.android.dy.saas.auth.account

import android.app.Activity

import com.bytedance.android.dy.saas.auth.AuthCallback
import com.bytedance.android.dy.saas.auth.Token
import com.bytedance.android.dy.saas.auth.account.network.AuthNetworkClient
import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi
import com.google.gson.Gson

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

object AccountManager {

    /**
     * 抖音的授权获取token地址
     */
    private val GET_ACCESS_TOKEN_PATH = System.getProperty("douyin.webcast.host", "https://webcast-open.douyin.com") + "/webcast/openapi/oauth/"

    /**
     * 抖音的刷新token地址
     */
    private val REFRESH_TOKEN_PATH = System.getProperty("douyin.open.host", "https://open.douyin.com") + "/oauth/refresh_token/"

    /**
     * Set by requestAuth and kept afterwards. Only its clientKey is read, when an authorization
     * code arrives in onAuthCodeUpdate.
     */
    private var authConfig: AuthConfig? = null
    /**
     * Holds the callback of the latest requestAuth or refreshToken. The reporting branches clear
     * it through callBackAndSetNull after calling it.
     */
    private var currentAuthCallback: AuthCallback? = null
    private val gson = Gson()

    /**
     * 请求授权
     * @param activity 用于创建抖音OpenApi的activity
     * @param authConfig 授权配置
     * @param authCallback 授权完成后的回调
     */
    fun requestAuth(activity: Activity, authConfig: AuthConfig, authCallback: AuthCallback?) {
        this.authConfig = authConfig
        this.currentAuthCallback = authCallback
        val openApi = DouYinOpenApiFactory.create(activity)
        val auth = Authorization.Request().apply {
            scope = authConfig.scope
            state = "ww"
            callerLocalEntry = authConfig.callerLocalEntry
        }
        // This method never invokes the callback itself. Outcomes are reported only from
        // onAuthCodeUpdate and the network handlers below.
        openApi.authorize(auth)
    }

    /**
     * 刷新Token
     * @param refreshToken 需要刷新的refreshToken
     * @param clientKey 需要请求的clientKey
     * @param authCallback 刷新结果回调
     */
    fun refreshToken(refreshToken: String, clientKey: String, authCallback: AuthCallback?) {
        // Overwrites the shared callback that the refresh response handlers later report to.
        this.currentAuthCallback = authCallback
        refreshAccessToken(refreshToken, clientKey)
    }

    /**
     * 收到授权code后的处理
     */
    fun onAuthCodeUpdate(authCode: String? = null, errorMsg: String? = "", authChannel: String? = "") {
        // A null or empty code counts as a cancel rather than a failure, so onCancel is called
        // instead of onFailed.
        if (authCode.isNullOrEmpty()) {
            // authCode为null，结束回调
            callBackAndSetNull {
                // For example, errorMsg "denied" with authChannel "app" gives "onAuthCodeUpdate
                // authCode is null : denied$app". The escaped dollar adds a literal $ before the
                // channel, and an empty channel appends nothing.
                var cancelMsg = "onAuthCodeUpdate authCode is null : $errorMsg"
                if (authChannel.isNullOrEmpty().not()) {
                    cancelMsg += "\$$authChannel"
                }
                currentAuthCallback?.onCancel(cancelMsg)
            }
        } else {
            // authCode不为null，请求获取accessToken
            val clientKey = authConfig?.clientKey
            // With no saved AuthConfig the code is ignored and no callback fires.
            clientKey?.let {
                getAccessToken(authCode, clientKey, authChannel)
            }
        }
    }

    /**
     * 通过code获取accessToken
     * @param authCode 授权code
     * @param clientKey 请求获取accessToken的clientKey
     * @param authChannel 请求渠道
     */
    private fun getAccessToken(authCode: String?, clientKey: String, authChannel: String?) {
        var urlString = GET_ACCESS_TOKEN_PATH
        // Sends client_key, code and grant_type=authorization_code as query parameters, and also
        // passes the client key in a clientkey header. The refresh request below sends no extra
        // headers.
        urlString += "?client_key=$clientKey&code=$authCode&grant_type=authorization_code"
        val headers = mutableMapOf(
            "clientkey" to clientKey
        )
        AuthNetworkClient.doGet(urlString, headers = headers, callback = object : Callback {

            // Transport errors with no HTTP response report the IOException message, which may be
            // null, through onFailed.
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                callBackAndSetNull {
                    currentAuthCallback?.onFailed(e.message)
                }
            }

            // response.use closes the response when the block ends, whichever branch runs.
            override fun onResponse(call: Call, response: Response): Unit = response.use {
                if (response.isSuccessful) {
                    response.body()?.let { responseBody ->
                        val accessTokenResponse = gson.fromJson(responseBody.charStream(), AuthAccessTokenResponse::class.java)
                        accessTokenResponse.data?.let { accessTokenStr ->
                            // data为AuthToken的json串
                            val authToken = gson.fromJson(accessTokenStr, AuthAccessToken::class.java)
                            // A null parsed token fails this equality, so it falls to the error
                            // branch and reports "getAccessToken error : null".
                            if (authToken?.errorCode == 0L) {
                                if (authToken.accessToken == null || authToken.accessToken.isEmpty()) {
                                    // accessToken为空
                                    callBackAndSetNull {
                                        currentAuthCallback?.onFailed("accessToken is empty")
                                    }
                                } else {
                                    // expiresIn and refreshExpiresIn are relative seconds;
                                    // convertExpiresAt turns them into absolute epoch milliseconds
                                    // before the token is stored.
                                    val token = Token(
                                        authToken.accessToken,
                                        authToken.openId,
                                        convertExpiresAt(authToken.expiresIn),
                                        convertExpiresAt(authToken.refreshExpiresIn),
                                        authToken.refreshToken
                                    )
                                    // Stored before onSuccess runs, overwriting the previously
                                    // saved token, because TokenHelper always writes the same five
                                    // keys.
                                    TokenHelper.saveToken(token)
                                    callBackAndSetNull {
                                        currentAuthCallback?.onSuccess(token)
                                    }
                                }
                            } else {
                                // errorCode不为0
                                callBackAndSetNull {
                                    currentAuthCallback?.onFailed("getAccessToken error : ${authToken?.errorCode}")
                                }
                            }
                        }
                    }
                } else {
                    // http出错
                    callBackAndSetNull {
                        currentAuthCallback?.onFailed("http error")
                    }
                }
            }
        })
    }

    /**
     * 刷新accessToken
     * @param oldRefreshToken 刷新的refreshToken
     * @param clientKey 需要刷新的clientKey
     */
    private fun refreshAccessToken(oldRefreshToken: String, clientKey: String) {
        // The old refresh token travels as a query parameter, with client_key and
        // grant_type=refresh_token.
        val urlString = REFRESH_TOKEN_PATH +
                "?client_key=$clientKey&grant_type=refresh_token&refresh_token=$oldRefreshToken"
        AuthNetworkClient.doGet(urlString, callback = object : Callback {

            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                callBackAndSetNull {
                    currentAuthCallback?.onFailed(e.message)
                }
            }

            override fun onResponse(call: Call, response: Response): Unit = response.use {
                if (response.isSuccessful) {
                    response.body()?.let { responseBody ->
                        val response = gson.fromJson(responseBody.charStream(), RefreshTokenResponse::class.java)
                        response.data?.let { accessTokenStr ->
                            // data为AuthToken的json串
                            val refreshToken = gson.fromJson(accessTokenStr, RefreshToken::class.java)
                            // Cases are tried in order: 0 saves the token and reports success,
                            // 10010 reports "refreshToken expired", and any other code or a null
                            // parsed object reports "refreshToken error : " followed by the code.
                            when {
                                refreshToken?.errorCode == 0L -> {
                                    if (refreshToken.accessToken == null || refreshToken.accessToken.isEmpty()) {
                                        // accessToken为空
                                        callBackAndSetNull {
                                            currentAuthCallback?.onFailed("accessToken is empty")
                                        }
                                    } else {
                                        // The refreshed token replaces the stored one, including
                                        // the new refresh token returned by the server.
                                        val token = Token(
                                            refreshToken.accessToken,
                                            refreshToken.openId,
                                            convertExpiresAt(refreshToken.expiresIn),
                                            convertExpiresAt(refreshToken.refreshExpiresIn),
                                            refreshToken.refreshToken
                                        )
                                        TokenHelper.saveToken(token)
                                        callBackAndSetNull {
                                            currentAuthCallback?.onSuccess(token)
                                        }
                                    }
                                }
                                refreshToken?.errorCode == 10010L -> callBackAndSetNull {
                                    currentAuthCallback?.onFailed("refreshToken expired")
                                }
                                else -> {
                                    // errorCode不为0
                                    callBackAndSetNull {
                                        currentAuthCallback?.onFailed("refreshToken error : ${refreshToken?.errorCode}")
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // http出错
                    callBackAndSetNull {
                        currentAuthCallback?.onFailed("http error")
                    }
                }
            }
        })
    }

    /**
     * Converts relative seconds to absolute epoch milliseconds. For example, expiresIn 7200 gives
     * the current time plus 7,200,000 ms, and null gives 0, the same default TokenHelper uses.
     */
    private fun convertExpiresAt(expiresIn: Long?): Long {
        return if (expiresIn != null) {
            System.currentTimeMillis() + expiresIn * 1000
        } else {
            0
        }
    }

    /**
     * 执行回调后将authCallback置空
     */
    private fun callBackAndSetNull(action: () -> Unit) {
        // The action runs before the field is cleared because the lambdas read
        // currentAuthCallback. If the action throws, the callback is not cleared.
        action.invoke()
        currentAuthCallback = null
    }

}
