package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.data;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills count and total_count; a missing key leaves the field at 0.
 */
public final class CountInfo {
    @SerializedName("count")
    public int count;
    @SerializedName("total_count")
    public int totalCount;
}
