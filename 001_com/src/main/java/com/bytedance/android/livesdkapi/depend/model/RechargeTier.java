package com.bytedance.android.livesdkapi.depend.model;

import com.google.gson.annotations.SerializedName;

/** A range of recharge amounts [startTime, endTime] that a customized recharge offer covers. */
public class RechargeTier {
    @SerializedName("start")
    public int startTime;
    @SerializedName("end")
    public int endTime;
}
