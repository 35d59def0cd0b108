/*
 * Certification section adding the is_verified flag, false unless the payload sets it.
 */
package com.bytedance.android.live.user.authorize

import com.google.gson.annotations.SerializedName

class UserCertificationAuthorization: AuthorizeInfoBase() {

    @SerializedName("is_verified")
    var verified = false
}
