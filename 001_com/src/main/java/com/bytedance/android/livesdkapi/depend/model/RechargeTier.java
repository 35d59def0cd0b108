package com.bytedance.android.livesdkapi.depend.model;

import com.google.gson.annotations.SerializedName;

/**
 * A range of recharge amounts [startTime, endTime] (in cents) that a customized recharge offer covers,
 * with the diamonds a cent buys in it and the diamonds given on top; a typed amount in it is kept as
 * the custom amount with its price and diamonds.
 */
public class RechargeTier {
    @SerializedName("start")
    public int startTime;
    @SerializedName("end")
    public int endTime;
    @SerializedName("diamond_rate")
    public float diamondRate;
    @SerializedName("giving_count")
    public int givingCount;
    public transient long customAmount;
    public transient int price;
    public transient int diamondCount;
    /** The diamonds bought and given. */
    public transient int cachedTotal;
}
