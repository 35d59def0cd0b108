package com.bytedance.android.dy.saas.auth.account

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a code or refresh-token trade: `data` holds the token answer as a JSON
 * string.
 */
class AuthAccessTokenResponse(val data: String? = null)

/**
 * The token answer inside AuthAccessTokenResponse.data. errorCode 0 is success; expiresIn and
 * refreshExpiresIn are seconds from now.
 */
class AuthAccessToken(
    @field:SerializedName("error_code") val errorCode: Long? = null,
    @field:SerializedName("access_token") val accessToken: String? = null,
    @field:SerializedName("open_id") val openId: String? = null,
    @field:SerializedName("expires_in") val expiresIn: Long? = null,
    @field:SerializedName("refresh_expires_in") val refreshExpiresIn: Long? = null,
    @field:SerializedName("refresh_token") val refreshToken: String? = null
)

/** A refresh answers in the same form as a code trade. */
typealias RefreshTokenResponse = AuthAccessTokenResponse

typealias RefreshToken = AuthAccessToken
