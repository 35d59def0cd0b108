/*
 * Shared Gson-mapped fields for each authorization section; being sealed, its subclasses are the
 * content, relation and certification kinds.
 */
package com.bytedance.android.live.user.authorize

import com.google.gson.annotations.SerializedName

/**
 * 授权基础类
 */
sealed class AuthorizeInfoBase {

    @SerializedName("show")
    var show = false

    @SerializedName("title")
    var title: String? = null

    @SerializedName("content")
    var content: String? = null

    @SerializedName("detail")
    var detail: String? = null
}
