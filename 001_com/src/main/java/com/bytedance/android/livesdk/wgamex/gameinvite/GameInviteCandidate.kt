package com.bytedance.android.livesdk.wgamex.gameinvite

import com.google.gson.annotations.SerializedName

/** A viewer the anchor may invite to the game: the user and their invite status (1 invited). */
class GameInviteCandidate {
    @SerializedName("user_id")
    var userId: Long = 0

    @SerializedName("status")
    var status: Int = 0
}
