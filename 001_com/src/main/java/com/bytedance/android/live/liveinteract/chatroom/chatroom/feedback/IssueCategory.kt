/*
 * Gson model pairing a category name with its issue strings, either possibly null.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.feedback

import com.google.gson.annotations.SerializedName

data class IssueCategory(
    @JvmField @SerializedName("category") val category: String?,
    @JvmField @SerializedName("issues") val issues: List<String>?
)
