/*
 * Holds the anchor's room and ranking figures for the ending page, filled by Gson from snake_case
 * keys.
 */
package com.bytedance.android.livesdk.chatroom.model

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

/**
 * Every parameter has a default, so a no-argument constructor exists: absent keys leave totalScore
 * and rankIndex at 0 and totalUserCount null.
 */
data class EndingPageAnchorInfo(
    @JvmField @SerializedName("room") val room: Room? = null,
    @JvmField @SerializedName("total_score") val totalScore: Long? = 0,
    @JvmField @SerializedName("rank_index") val rankIndex: Long? = 0,
    @JvmField @SerializedName("total_user_count") val totalUserCount: Long? = null,
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
