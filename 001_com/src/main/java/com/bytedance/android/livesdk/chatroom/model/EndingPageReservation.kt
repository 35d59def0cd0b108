/*
 * Carries a reservation entry that Gson parses: ids, a start and end timestamp window, the
 * reserved state and display text.
 */
package com.bytedance.android.livesdk.chatroom.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

/**
 * @param[appointmentId] 预约 id
 * @param[anchorId] 主播 id
 * @param[roomId] 直播间 id
 * @param[startTime] 预约起始时间戳
 * @param[endTime] 预约结束时间戳
 * @param[isReserved] 是否已经预约
 * @param[content] 预约文案
 */
data class EndingPageReservation(
    @JvmField @SerializedName("appointment_id") val appointmentId: Long? = 0,
    @JvmField @SerializedName("anchor_id") val anchorId: Long? = 0,
    @JvmField @SerializedName("room_id") val roomId: Long? = 0,
    @JvmField @SerializedName("start_time") val startTime: Long? = 0,
    @JvmField @SerializedName("end_time") val endTime: Long? = 0,
    @JvmField @SerializedName("is_reserved") var isReserved: Boolean? = false,
    @JvmField @SerializedName("content") val content: String? = "",
) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
