package com.bytedance.android.live.broadcast.api.model

import com.bytedance.android.live.broadcast.model.DrawWordAnswer
import com.google.gson.annotations.SerializedName

/** A draw-and-guess round's info as the server answers it: the round's answer. */
class DrawInfo {
    @JvmField
    @SerializedName("answer")
    var answer: DrawWordAnswer? = null
}
