/*
 * Persists a Token as five fields in a SecStorage named "sp_token", opened by init with the key
 * derived in DouyinAuthManager. Before init, saves do nothing and reads return an empty token.
 */
package com.bytedance.android.dy.saas.auth.account

import android.content.Context

import com.bytedance.android.dy.saas.auth.Token
import com.bytedance.android.dy.saas.auth.utils.SecStorage
import com.bytedance.android.dy.saas.auth.utils.getSecStorage

/**
 * 存取Token的类
 */
internal object TokenHelper {

    /* 用于存储的SecStorage */
    private var secStorage: SecStorage? = null

    /* 空Token，用于默认值 */
    private val Empty: Token = Token("", "", 0, 0, "")

    /**
     * 初始化TokenHelper
     * @param context 上下文
     * @param secKey 存储的密钥
     */
    fun init(context: Context, secKey: String) {
        secStorage = getSecStorage(context, "sp_token", Context.MODE_PRIVATE, secKey)
    }

    /**
     * 保存Token
     */
    fun saveToken(token: Token? = Empty) {
        // Inside this block, apply() resolves to the editor's own no-argument apply, which writes
        // the edits. All five keys are written together, and null values are passed when token is
        // null.
        secStorage?.edit()?.apply {
            putString("access_token", token?.accessToken)
            putString("open_id", token?.openId)
            putLong("expire_at", token?.expireAt)
            putLong("refresh_token_expire_at", token?.refreshTokenExpireAt)
            putString("refresh_token", token?.refreshToken)
            apply()
        }
    }

    /**
     * 获取Token
     * @return 获取的Token
     */
    fun fetchToken(): Token {
        secStorage?.apply {
            val token = Token(
                    getString("access_token", ""),
                    getString("open_id", ""),
                    getLong("expire_at", 0),
                    getLong("refresh_token_expire_at", 0),
                    getString("refresh_token", ""))
            return token
        }
        return Empty
    }

}
