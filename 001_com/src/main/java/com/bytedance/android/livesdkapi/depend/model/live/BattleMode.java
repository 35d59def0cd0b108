package com.bytedance.android.livesdkapi.depend.model.live;

import com.google.gson.annotations.SerializedName;

public class BattleMode {
    @SerializedName("penalty_config")
    public PenaltyConfig penaltyConfig;

    /** The penalty phase after a PK: on or off, and its length in seconds. */
    public static class PenaltyConfig {
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("duration")
        public int duration;
    }

    public static class StealTowerData {
        @SerializedName("tower_count")
        public int towerCount;
    }
}
