/*
 * Holds one authorization prompt parsed by Gson: whether to show it, a toast text, a title and
 * body, and optional content, relation and certification sections that each carry their own flags.
 */
package com.bytedance.android.live.user.authorize

import com.google.gson.annotations.SerializedName

/**
 * 授权弹窗实体类
 */
class AuthorizeGuide {

    //是否显示引导
    @SerializedName("show")
    var show: Boolean = false

    //提示文案
    @SerializedName("toast")
    var toast: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("content")
    var content: String? = null

    @SerializedName("user_content")
    var userContent: UserContentAuthorization? = null

    @SerializedName("user_relation")
    var userRelation: UserRelationAuthorization? = null

    @SerializedName("user_certification")
    var userCertification: UserCertificationAuthorization? = null

}
