/*
 * Gson model of a user's score: a numeric score plus a text level and a tip string.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.google.gson.annotations.SerializedName;

public class UserHealthScoreInfo {
    @SerializedName("score")
    public int score;
    @SerializedName("level")
    public String level;
    @SerializedName("tip")
    public String tip;
}
