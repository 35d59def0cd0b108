package com.bytedance.android.live.base.model.vip;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/** A user's VIP membership: level and name, its time span and the spending that keeps it. */
public class UserVipInfo {
    @SerializedName("vip_level")
    public long level;
    @SerializedName("vip_name")
    public String name;
    @SerializedName("status")
    public int status;
    @SerializedName("start_time")
    public long startTime;
    @SerializedName("end_time")
    public long endTime;
    @SerializedName("remain_time")
    public long remainTime;
    @SerializedName("total_consume")
    public long totalConsume;
    @SerializedName("target_consume")
    public long needConsume;
    @SerializedName("vip_privilege")
    public Map<Long, Boolean> privileges;
    @SerializedName("vip_badge")
    public VipBadge badges;
}
