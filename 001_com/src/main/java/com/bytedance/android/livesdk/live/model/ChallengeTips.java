/*
 * Topic-challenge tip settings read by Gson from the keys shown. The no-arg constructor and
 * initializers give all three text fields fixed default strings, so a payload that omits a key
 * keeps that default, while showChallenge starts false.
 */
package com.bytedance.android.livesdk.live.model;

import com.google.gson.annotations.SerializedName;

public final class ChallengeTips {
    @SerializedName("show_challenge")
    public boolean showChallenge;
    @SerializedName("broadcast_without_challenge_tips")
    public String withoutChallengeTips;
    @SerializedName("broadcast_has_challenge_tips")
    public String hasChallengeTips = "可以更改话题哦";
    @SerializedName("live_room_challenge_tips")
    public String liveRoomTips;

    public ChallengeTips() {
        this.withoutChallengeTips = "添加合适的话题，更有人气";
        this.liveRoomTips = "在这里找到话题哦";
    }
}
