/*
 * Relation section adding its own is_authorized flag, false unless the payload sets it.
 */
package com.bytedance.android.live.user.authorize

import com.google.gson.annotations.SerializedName

class UserRelationAuthorization : AuthorizeInfoBase() {

    @SerializedName("is_authorized")
    var authorized = false
}
