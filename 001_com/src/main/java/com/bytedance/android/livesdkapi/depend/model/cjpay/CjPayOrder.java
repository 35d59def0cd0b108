package com.bytedance.android.livesdkapi.depend.model.cjpay;

import com.google.gson.annotations.SerializedName;

/**
 * The live server's pre-order of a purchase paid through the direct-pay SDK: the order's id and
 * the order data that the SDK's cashier pays.
 */
public final class CjPayOrder {
    @SerializedName("order_id")
    public String orderId;
    @SerializedName("order_data")
    public String orderData;
}
