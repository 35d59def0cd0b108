/*
 * Bundles anchor info, recommended rooms and a reservation under their JSON keys for the ending
 * page. Each part stays null when its key is absent.
 */
package com.bytedance.android.livesdk.chatroom.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

data class LiveEndInfo(
    @JvmField @SerializedName("anchor_info") val anchorInfo: EndingPageAnchorInfo? = null,
    @JvmField @SerializedName("recommend_room") val recommendedRooms: RecommendedRooms? = null,
    @JvmField @SerializedName("decoration_reservation") val reservation: EndingPageReservation? = null,
) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
