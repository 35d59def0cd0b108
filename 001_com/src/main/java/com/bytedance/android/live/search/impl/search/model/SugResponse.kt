package com.bytedance.android.live.search.impl.search.model

import com.google.gson.annotations.SerializedName

/** The live search's suggestions for a keyword being typed: the words offered, in order. */
class SugResponse {
    @SerializedName("status_code")
    var statusCode = 0

    @SerializedName("sug_list")
    var sugList: MutableList<SugWord>? = null

    class SugWord {
        @SerializedName("content")
        var content: String? = null
    }
}
