package com.bytedance.android.dy.saas.auth

/**
 * A signed-in user's token. expireAt and refreshTokenExpireAt are absolute times in milliseconds,
 * 0 when unknown.
 */
data class Token(
    val accessToken: String?,
    val openId: String?,
    val expireAt: Long,
    val refreshTokenExpireAt: Long,
    val refreshToken: String?
)
