/*
 * Rank region config extended with an hourly flag carried as an int rather than a boolean.
 */
package com.bytedance.android.livesdk.chatroom.model;

import com.google.gson.annotations.SerializedName;

public class HourlyRankConfig extends RankRegionConfig {

    @SerializedName("hourly_rank_enable")
    public int hourlyRankEnable;
}
