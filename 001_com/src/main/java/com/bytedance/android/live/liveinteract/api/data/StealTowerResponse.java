package com.bytedance.android.live.liveinteract.api.data;

import com.google.gson.annotations.SerializedName;

/**
 * The steal tower of a PK (its last stretch, in which a side that gets from one gift count to
 * another steals the tower): the answer of /webcast/battle/steal_tower/.
 */
public class StealTowerResponse {
    @SerializedName("pk_info")
    public PkInfo pkInfo;

    public static class PkInfo {
        @SerializedName("steal_tower")
        public StealTowerInfo stealTower;
    }

    /** Whether the tower is up, the counts it runs from and to, whether the count shows first, and its seconds. */
    public static class StealTowerInfo {
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("start_value")
        public int startValue;
        @SerializedName("end_value")
        public int endValue;
        @SerializedName("count_first")
        public boolean countFirst;
        @SerializedName("duration")
        public int duration;
    }
}
