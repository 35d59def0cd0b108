/*
 * Content section that adds the is_authorized flag, false unless the payload sets it.
 */
package com.bytedance.android.live.user.authorize

import com.google.gson.annotations.SerializedName

/**
 * 内容授权
 */
class UserContentAuthorization : AuthorizeInfoBase() {

    @SerializedName("is_authorized")
    var authorized = false
}
