package com.bytedance.android.live.broadcast.model

import com.google.gson.annotations.SerializedName

/** A page of the music game's song list, and whether more follow. */
class MusicListPage {
    @SerializedName("has_more")
    var hasMore: Boolean = false

    @SerializedName("items")
    var items: List<ChooseMusicItem> = emptyList()
}
