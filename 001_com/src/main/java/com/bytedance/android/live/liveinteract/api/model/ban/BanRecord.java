package com.bytedance.android.live.liveinteract.api.model.ban;

import com.google.gson.annotations.SerializedName;

/**
 * The latest ban of the current user from a link feature: a is when it started and b how long it
 * lasts (both in seconds), c whether it is permanent, d the page that explains it.
 */
public class BanRecord {
    @SerializedName("ban_start_time")
    public long a;

    @SerializedName("ban_duration")
    public long b;

    @SerializedName("is_permanent")
    public boolean c;

    @SerializedName("detail_url")
    public String d;
}
