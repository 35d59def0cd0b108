package com.bytedance.android.livesdk.chatroom.model.linkmic;

import com.bytedance.android.livesdk.chatroom.interact.model.LinkSettingItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The score rules the server gives before the anchor turns the audience link on: the score that
 * balances the two sides (a fixed threshold, or a dynamic one as text), the score gap a battle
 * starts with, the score system, the battle and session ids, and the link's settings.
 */
public class LinkInitResult {
    @SerializedName("threshold")
    public long threshold;
    @SerializedName("dynamic_threshold")
    public String dynamicThreshold;
    @SerializedName("init_score_diff")
    public long initScoreDiff;
    @SerializedName("score_system_type")
    public int scoreSystemType;
    @SerializedName("battle_id")
    public long battleId;
    @SerializedName("session_id")
    public String sessionId;
    @SerializedName("settings")
    public List<LinkSettingItem> settings = new ArrayList<>();
}
