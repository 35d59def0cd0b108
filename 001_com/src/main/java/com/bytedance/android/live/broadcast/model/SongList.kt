package com.bytedance.android.live.broadcast.model

import com.bytedance.android.livesdk.lyrics.model.LyricsInfo
import com.google.gson.annotations.SerializedName

/** A page of KTV songs as the server lists them: the playlist's name, its songs, more to come, its labels. */
class SongList {
    @SerializedName("name")
    var name: String = ""

    @SerializedName("songs")
    var songs: List<LyricsInfo>? = null

    @SerializedName("has_more")
    var hasMore: Boolean = false

    @SerializedName("tags")
    var tags: MutableList<KtvSong>? = null
}
