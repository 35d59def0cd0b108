package com.bytedance.android.live.broadcast.model

import com.google.gson.annotations.SerializedName

/** The words the KTV search guesses from what is typed (KtvAnchorApi.getSearchSug). */
class SongSuggestions {
    @SerializedName("words")
    var words: List<String>? = null
}
