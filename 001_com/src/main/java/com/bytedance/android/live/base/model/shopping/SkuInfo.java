/*
 * One sku of a product as Gson reads it: its id, stock count, price and coupon price, all from
 * snake_case keys.
 */
package com.bytedance.android.live.base.model.shopping;

import com.google.gson.annotations.SerializedName;

public class SkuInfo {
    @SerializedName("sku_id")
    public String skuId;
    @SerializedName("stock_num")
    public long stockNum;
    @SerializedName("price")
    public long price;
    @SerializedName("coupon_price")
    public long couponPrice;
}
