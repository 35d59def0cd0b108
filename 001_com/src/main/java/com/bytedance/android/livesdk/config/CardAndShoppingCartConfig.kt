package com.bytedance.android.livesdk.config

import com.google.gson.annotations.SerializedName

/** Setting live_card_and_shopping_cart: whether the promotion card and the cart share their place, and what the host's card gets with it. */
class CardAndShoppingCartConfig {
    @JvmField
    @SerializedName("enabled")
    var enabled: Boolean = false

    @JvmField
    @SerializedName("extra")
    var extra: String? = null
}
