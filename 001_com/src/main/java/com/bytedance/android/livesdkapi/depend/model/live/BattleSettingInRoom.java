package com.bytedance.android.livesdkapi.depend.model.live;

import com.google.gson.annotations.SerializedName;

public class BattleSettingInRoom extends BattleSetting {
    @SerializedName("room_id")
    public long roomId;
    @SerializedName("mode")
    public int mode;
    @SerializedName("duration")
    public long duration;
    @SerializedName("name")
    public long name;
    @SerializedName("rate")
    public long rate;
    @SerializedName("limit")
    public long limit;
    /** The one invited (the audience link's invite answers it). */
    @SerializedName("opponent_id")
    public String opponentId;
    /** The battle these settings are of, its channel, the invite's kind, its status (2: on) and theme. */
    @SerializedName("battle_id")
    public long battleId;
    @SerializedName("channel_id")
    public long channelId;
    @SerializedName("invite_type")
    public int inviteType;
    @SerializedName("status")
    public long status;
    @SerializedName("theme")
    public String theme;
}
