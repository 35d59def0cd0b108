package com.bytedance.android.live.broadcast.api.model

import com.google.gson.annotations.SerializedName

/** The answer to a sent game invite: the invite the server made, whose id later names it. */
class InviteStatus {
    @JvmField
    @SerializedName("invite_info")
    var inviteInfo: Info? = null

    class Info {
        @JvmField
        @SerializedName("id")
        var id: Long = 0
    }
}
