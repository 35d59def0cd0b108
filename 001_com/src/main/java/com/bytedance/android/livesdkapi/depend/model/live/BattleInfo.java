/*
 * Holds one battle's state within a room: its channel, settings, score pairs, mode, armies and
 * anchors. Gson fills the annotated fields from the matching JSON keys. The fields without
 * @SerializedName are set by other code, such as the decoder named above linkId.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BattleInfo {
    @SerializedName("channel_id")
    public long channelId;

    @SerializedName( "channel_info")
    public ChannelInfoInRoom channelInfo;

    @SerializedName("battle_settings")
    public BattleSettingInRoom battleSettings;

    /**
     * No initializer, so this list stays null rather than empty when battle_scores is absent.
     */
    @SerializedName("battle_scores")
    public List<BattleScorePairInRoom> battleScores;

    @SerializedName("battle_mode")
    public BattleMode battleMode;

    @SerializedName("battle_armies")
    public List<BattleArmy> battleArmies;

    @SerializedName("anchors")
    public List<User> anchors;

    @SerializedName("rival_anchor_id")
    public long rivalAnchorId;

    // Written by _RoomLinkInfo_ProtoDecoder.
    public long linkId;

    public List<BattleScorePairInRoom> basePairReserved;

    public List<BattleScorePairInRoom> pairsReserved;

    public List<BattleScorePairInRoom> teamPairsReserved;

    /**
     * Separate from battleSettings (key battle_settings) and config (key config), though all three
     * share the BattleSettingInRoom type; writing one leaves the other two untouched.
     */
    public BattleSettingInRoom battleSetting;

    public long toutiaoGroupId;

    // The battle as the battle-info request answers it: its id, where it stands, its settings and
    // the extra text the PK panels carry on.
    @SerializedName("battle_id")
    public long battleId;

    @SerializedName("status")
    public BattleStatus status;

    @SerializedName("config")
    public BattleSettingInRoom config;

    @SerializedName("extra")
    public String extra;
}
