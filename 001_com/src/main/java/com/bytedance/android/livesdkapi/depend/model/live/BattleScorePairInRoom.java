/*
 * Holds the same team_id and score keys as BattleScorePair; Gson matches by name.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.google.gson.annotations.SerializedName;

public class BattleScorePairInRoom {
    @SerializedName("score")
    public long score;
    @SerializedName("team_id")
    public int teamId;
}
