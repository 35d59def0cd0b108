package com.bytedance.android.live.base.userinfo

object UserInfoSecretManager {
    /**
     * Holds at most one callback; a later setCallback replaces the earlier one.
     */
    private var callback: UserInfoSecretCallback? = null

    /**
     * Set the user info secret callback [userInfoSecretCallback]
     */
    fun setCallback(userInfoSecretCallback: UserInfoSecretCallback) {
        callback = userInfoSecretCallback
    }

    /**
     * Return the callback
     */
    @JvmStatic
    fun getCallback(): UserInfoSecretCallback? {
        // Null before any setCallback and after clearCallback.
        return callback
    }

    /**
     * Clear callback
     */
    @JvmStatic
    fun clearCallback() {
        callback = null
    }
}
