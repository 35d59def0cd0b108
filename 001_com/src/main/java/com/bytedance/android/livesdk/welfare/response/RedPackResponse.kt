/*
 * Gson models for a red-pack reply: two status flags nested under data, plus error tips text.
 */
package com.bytedance.android.livesdk.welfare.response

import com.google.gson.annotations.SerializedName

class RedPackResponse {

    class RedPackStatus {
        /** 是否完成红包任务，true：是 ，false ：否  */

        @JvmField
        @SerializedName("is_completed")
        var isCompleted = false

        /**
         * Defaults to false, like isCompleted.
         */
        @JvmField
        @SerializedName("is_open_redpack")
        var isOpenRedpack = false
    }

    /**
     * Starts as an empty RedPackStatus, so both flags read false when the reply has no data key.
     */
    @JvmField
    @SerializedName("data")
    val data: RedPackStatus = RedPackStatus()
    @JvmField
    @SerializedName("err_tips")
    var errTips = ""

}
