package com.bytedance.android.livesdkapi.depend.model.live;

import com.google.gson.annotations.SerializedName;

/** Where a battle stands: its kind (1: a PK) and its state (4: finished). */
public class BattleStatus {
    @SerializedName("type")
    public int type;
    @SerializedName("state")
    public int state;
}
