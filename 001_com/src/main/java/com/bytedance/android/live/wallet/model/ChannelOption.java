/*
 * Gson model of one payment channel choice: its numeric id, whether it is available or
 * recommended, and a tip.
 */
package com.bytedance.android.live.wallet.model;

import com.google.gson.annotations.SerializedName;

public final class ChannelOption {
    @SerializedName("available")
    public boolean available;
    @SerializedName("channel")
    public long channel;
    @SerializedName("recommended")
    public boolean recommended;
    @SerializedName("tip")
    public String tip;
}
