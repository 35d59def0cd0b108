/*
 * Sku data Gson reads from JSON: each SkuInfo under a string key, the minimum and maximum prices,
 * un_use_min_price and a coupon price.
 */
package com.bytedance.android.live.base.model.shopping;

import com.google.gson.annotations.SerializedName;
import java.util.Map;

public class UpdatedSkuInfo {
    @SerializedName("skus")
    public Map<String, SkuInfo> skus;
    @SerializedName("min_price")
    public long minPrice;
    @SerializedName("max_price")
    public long maxPrice;
    @SerializedName("un_use_min_price")
    public long unUseMinPrice;
    @SerializedName("coupon_price")
    public long couponPrice;
}
