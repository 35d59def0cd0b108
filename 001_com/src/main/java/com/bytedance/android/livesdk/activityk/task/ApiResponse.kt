/*
 * Gson-mapped response status; isSuccess treats error code 0 or 10006 as success, any other code
 * as failure.
 */
package com.bytedance.android.livesdk.activityk.task

import com.google.gson.annotations.SerializedName

class ApiResponse {
    @SerializedName("err_no")
    var errorCode: Int = 0

    @SerializedName("err_tips")
    var errorTips: String = ""

    fun isSuccess(): Boolean {
        return errorCode == 0 || errorCode == 10006
    }
}
