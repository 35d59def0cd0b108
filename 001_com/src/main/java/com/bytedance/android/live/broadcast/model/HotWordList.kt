package com.bytedance.android.live.broadcast.model

import com.google.gson.annotations.SerializedName

/** The hot search words of the KTV search (KtvAnchorApi.getHotWords). */
class HotWordList {
    @SerializedName("words")
    var words: List<HotWord>? = null
}
