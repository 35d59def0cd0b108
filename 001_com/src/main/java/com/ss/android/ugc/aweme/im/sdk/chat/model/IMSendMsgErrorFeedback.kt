/*
 * Holds the details of a failed message send and turns them into JSON through Gson, using the
 * snake_case keys given by the annotations.
 */
package com.ss.android.ugc.aweme.im.sdk.chat.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.im.sdk.utils.GsonUtils

class IMSendMsgErrorFeedback {
    @SerializedName("err_code")
    var errorCode: Int = 0

    @SerializedName("err_desc")
    var errorDesc: String? = ""

    @SerializedName("msg_type")
    var msgType: Int = -1

    @SerializedName("log_id")
    var logId: String? = ""

    fun toJsonString(): String {
        return GsonUtils.toJson(this) ?: ""
    }
}
