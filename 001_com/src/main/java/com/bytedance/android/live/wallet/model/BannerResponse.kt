package com.bytedance.android.live.wallet.model

import com.google.gson.annotations.SerializedName

/** The wallet page's banners as the server lists them. */
class BannerResponse {
    @SerializedName("banners")
    @JvmField
    var banners: List<BannerItem>? = null
}
