package com.bytedance.android.live.wallet.model

import com.google.gson.annotations.SerializedName

/** One banner of the wallet page: its picture, the page a tap opens, and its id (the widget reads it as `bannerId`). */
class BannerItem {
    @SerializedName("id")
    @JvmField
    var id: Long = 0

    @SerializedName("image_url")
    @JvmField
    var imageUrl: String? = null

    @SerializedName("schema_url")
    @JvmField
    var schemaUrl: String? = null

    @SerializedName("title")
    @JvmField
    var title: String? = null

    val bannerId: Long
        get() = id
}
