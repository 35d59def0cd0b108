package com.bytedance.android.livesdkapi.depend.model.live;

import com.google.gson.annotations.SerializedName;

public class BattleMode {

    public static class StealTowerData {
        @SerializedName("tower_count")
        public int towerCount;
    }
}
