/*
 * Gson model for an error reply, with tips text defaulting to empty and a number defaulting to
 * zero.
 */
package com.bytedance.android.livesdk.welfare.response

import com.google.gson.annotations.SerializedName

class ErrorResponse {
    @JvmField
    @SerializedName("err_tips")
    var errTips: String = ""

    @JvmField
    @SerializedName("err_no")
    var errNo: Int = 0
}
