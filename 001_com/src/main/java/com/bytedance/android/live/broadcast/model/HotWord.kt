package com.bytedance.android.live.broadcast.model

import com.google.gson.annotations.SerializedName

/** A hot search word of the KTV search, shown as a tag. */
class HotWord(
    @SerializedName("word")
    var word: String = ""
)
