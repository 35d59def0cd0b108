package com.bytedance.android.dy.saas.auth

/**
 * The answer to a sign-in or a token refresh. AccountManager reports through onSuccess, onFailed
 * and onCancel; callers implement onAuth, onCancel and onRefreshTokenExpired.
 */
interface AuthCallback {

    fun onAuth(token: Token, extra: String?)

    fun onCancel(error: String)

    fun onRefreshTokenExpired()

    fun onSuccess(token: Token) = onAuth(token, null)

    /**
     * AccountManager's "refreshToken expired" goes to onRefreshTokenExpired; any other failure
     * ends the sign-in like a cancel, with its message.
     */
    fun onFailed(error: String?) {
        if (error == "refreshToken expired") {
            onRefreshTokenExpired()
        } else {
            onCancel(error ?: "")
        }
    }
}
