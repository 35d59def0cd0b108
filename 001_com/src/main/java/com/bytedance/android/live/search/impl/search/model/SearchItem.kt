/*
 * One entry of a search response's data list, whose live room hit Gson reads from the lives key.
 */
package com.bytedance.android.live.search.impl.search.model

import com.google.gson.annotations.SerializedName

class SearchItem {
    @SerializedName("lives")
    var lives: RoomSearchInfo? = null

    companion object {

        const val TYPE_LIVE = 1
    }
}
