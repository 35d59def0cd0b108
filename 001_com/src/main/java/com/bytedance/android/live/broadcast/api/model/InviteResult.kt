package com.bytedance.android.live.broadcast.api.model

import com.google.gson.annotations.SerializedName

/** The answer to a cancelled game invite: the invite that was cancelled. */
class InviteResult {
    @JvmField
    @SerializedName("invite_info")
    var inviteInfo: InviteStatus.Info? = null
}
