/*
 * Holds one product's fields as Gson maps them from snake_case JSON keys; strings start empty, the
 * price and sales counts start at zero and the cover at null until Gson fills them.
 */
package com.bytedance.android.livesdk.commerce

import com.bytedance.android.live.base.model.ImageModel
import com.google.gson.annotations.SerializedName

class GoodsProduct {
    @SerializedName("product_id")
    var productId = ""

    @SerializedName("promotion_id")
    var promotionId = ""

    @SerializedName("cover")
    var cover: ImageModel? = null

    @SerializedName("price")
    var price: Int = 0

    @SerializedName("title")
    var title: String = ""

    @SerializedName("sales")
    var sales: Int = 0

    @SerializedName("detail_url")
    var detailUrl: String = ""

    @SerializedName("mark")
    var mark: String = ""
}
