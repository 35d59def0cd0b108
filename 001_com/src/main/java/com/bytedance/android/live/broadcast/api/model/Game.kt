package com.bytedance.android.live.broadcast.api.model

import com.bytedance.android.live.base.model.ImageModel
import com.google.gson.annotations.SerializedName

/** A game the anchor may stream, as the game list gives it: its id, icon and name. */
class Game {
    @JvmField
    @SerializedName("game_id")
    var gameId: Long = 0

    @JvmField
    @SerializedName("icon")
    var icon: ImageModel? = null

    @JvmField
    @SerializedName("name")
    var name: String? = null
}
