/*
 * Ping reply read by Gson: whether it is valid, when to ping next, and a lucky money countdown.
 */
package com.bytedance.android.livesdk.chatroom.model.linkmic;

import com.google.gson.annotations.SerializedName;

public final class PingInfo {
    @SerializedName("valid")
    public boolean valid;
    @SerializedName("next_time_ping")
    public long nextTimePing;
    @SerializedName("lucky_money_count_down")
    public long luckyMoneyCountDown;
}
