package com.bytedance.android.livesdkapi.depend.model.live;

import com.google.gson.annotations.SerializedName;

/** The link a room is in (a PK or a guest link): its ids, its kind and the battle it runs. */
public class LinkMicInfo {
    @SerializedName("linkmic_id")
    public long linkMicId;
    @SerializedName("link_type")
    public int linkType;
    @SerializedName("link_room_id")
    public long linkRoomId;
    @SerializedName("opponent_id")
    public long opponentId;
    @SerializedName("pk_text")
    public String pkText;
    @SerializedName("channel_id")
    public long channelId;
    @SerializedName("battle_settings")
    public BattleSettingInRoom battleSettings;
}
