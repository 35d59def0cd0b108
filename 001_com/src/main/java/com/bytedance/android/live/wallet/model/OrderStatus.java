/*
 * Gson model holding just an order's integer status from a JSON reply.
 */
package com.bytedance.android.live.wallet.model;

import com.google.gson.annotations.SerializedName;

public final class OrderStatus {
    @SerializedName("status")
    public int status;
}
