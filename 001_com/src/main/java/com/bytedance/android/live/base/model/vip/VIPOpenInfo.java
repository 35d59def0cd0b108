package com.bytedance.android.live.base.model.vip;

import com.google.gson.annotations.SerializedName;

/** What opening and renewing a VIP membership costs. */
public class VIPOpenInfo {
    @SerializedName("open_price")
    public long openPrice;
    @SerializedName("renew_price")
    public long reNewPrice;
}
