package com.bytedance.android.live.broadcast.api.model

import com.google.gson.annotations.SerializedName

/**
 * What the anchor's room to start carries besides the stream, as the preview holds it: its status
 * (1 live already) and how many mini apps are set on it.
 */
class ShoppingCartModel {
    @SerializedName("status")
    var statusValue: Int = 0

    @SerializedName("mini_app_count")
    var miniApps: Int = 0

    fun status() = statusValue

    fun setMiniAppCount(count: Int) {
        miniApps = count
    }
}
