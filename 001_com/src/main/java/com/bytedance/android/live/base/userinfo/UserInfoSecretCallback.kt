package com.bytedance.android.live.base.userinfo

import com.bytedance.android.live.base.model.user.User

/**
 * Callback for user info secrets
 */
interface UserInfoSecretCallback {
    /**
     * Returns the given user in encrypted string form.
     */
    fun encryptUserInfo(userInfo: User): String

    /**
     * Lets callers check whether encryption should be applied.
     */
    fun isEnabled(): Boolean
}
