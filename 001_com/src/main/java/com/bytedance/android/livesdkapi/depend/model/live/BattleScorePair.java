/*
 * Pairs a team id with a score; Gson fills both from JSON keys.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.google.gson.annotations.SerializedName;

public class BattleScorePair {
    @SerializedName("team_id")
    public int teamId;
    @SerializedName("score")
    public long score;
}
