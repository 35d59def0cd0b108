/*
 * A Gson model of four counts; a key missing from the JSON leaves its field at 0.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.data;

import com.google.gson.annotations.SerializedName;

public final class CountInfo {
    @SerializedName("count")
    public int count;
    @SerializedName("total_count")
    public int totalCount;
    @SerializedName("invite_count")
    public int inviteCount;
    @SerializedName("match_count")
    public int matchCount;
}
