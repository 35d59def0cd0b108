package com.bytedance.android.live.broadcast.model

import com.google.gson.annotations.SerializedName

/**
 * How the room's stream is sent: for a third-party (computer) stream, the page where the anchor
 * applies for it and where that application stands.
 */
class CategoryInfo {
    @SerializedName("url")
    var url: String? = null

    @SerializedName("audit_status")
    var auditStatus: Long = 0
}
