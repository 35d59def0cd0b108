/*
 * Gson model of a WeChat Pay order reply: the order id and the parameters the client needs to
 * start payment, all kept as strings.
 */
package com.bytedance.android.live.wallet.model;

import com.google.gson.annotations.SerializedName;

public final class WechatPayOrder {
    /**
     * Outer keys are capitalised ("OrderId", "PayParams"), so renaming them to snake_case would
     * leave these fields null.
     */
    @SerializedName("OrderId")
    public String orderId;
    @SerializedName("PayParams")
    public PayParams payParams;

    /**
     * Keys here are snake_case, unlike the outer ones, and each must match the reply exactly for
     * Gson to fill it.
     */
    public static final class PayParams {
        @SerializedName("app_id")
        public String appId;
        @SerializedName("nonce_str")
        public String nonceStr;
        @SerializedName("order_info")
        public String orderInfo;
        @SerializedName("partner_id")
        public String partnerId;
        @SerializedName("prepay_id")
        public String prepayId;
        @SerializedName("sign")
        public String sign;
        @SerializedName("sign_type")
        public String signType;
        @SerializedName("timestamp")
        public String timestamp;
    }
}
