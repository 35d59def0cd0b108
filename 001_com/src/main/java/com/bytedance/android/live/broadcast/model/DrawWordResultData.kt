package com.bytedance.android.live.broadcast.model

import com.google.gson.annotations.SerializedName

/**
 * The answer to a draw-and-guess word request: whether it went through, the words to choose from, and (set on arrival) which
 * kind of request asked for it.
 */
class DrawWordResultData {
    @JvmField
    @SerializedName("is_ok")
    var isOK: Boolean = false

    /** The words the anchor may choose from to draw. */
    @JvmField
    @SerializedName("words")
    var words: List<String>? = null

    @JvmField
    @Transient
    var requestFlag: Boolean = false
}
