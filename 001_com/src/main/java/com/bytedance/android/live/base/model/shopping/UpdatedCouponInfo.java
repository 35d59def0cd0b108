/*
 * Coupon data Gson reads from JSON: a tag, the coupon's url and applet, whether it is valid and
 * its meta id.
 */
package com.bytedance.android.live.base.model.shopping;

import com.google.gson.annotations.SerializedName;

public class UpdatedCouponInfo {
    @SerializedName("tag")
    public String tag;
    @SerializedName("coupon_url")
    public String couponUrl;
    @SerializedName("coupon_applet")
    public String couponApplet;
    @SerializedName("is_valid")
    public boolean isValid;
    @SerializedName("coupon_meta_id")
    public String couponMetaId;
}
