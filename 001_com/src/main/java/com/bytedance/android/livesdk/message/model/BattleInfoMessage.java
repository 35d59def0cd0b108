package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.model.live.BattleMode;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.livesdkapi.depend.model.live.BattleSetting;
import com.bytedance.android.livesdkapi.depend.model.live.BattleSettingInRoom;
import com.bytedance.android.livesdkapi.depend.model.live.BattleTask;
import com.bytedance.android.livesdkapi.depend.message.MessageType;

public class BattleInfoMessage extends BaseMessage {
    public BattleInfoMessage() {
        this.type = MessageType.LINK_MIC_BATTLE;
    }

    public BattleSetting battleSetting;
    public BattleMode battleMode;
    public BattleTask battleTask;

    /**
     * The battle as the in-room battle reads it: the setting itself when it came with its channel
     * (a BattleSettingInRoom), else the setting's id, start and length on the link's channel.
     */
    public BattleSettingInRoom getBattleInfo() {
        if (battleSetting instanceof BattleSettingInRoom) {
            return (BattleSettingInRoom) battleSetting;
        }
        LinkCrossRoomDataHolder holder = LinkCrossRoomDataHolder.inst();
        BattleSettingInRoom info = new BattleSettingInRoom();
        info.channelId = holder.channelId;
        info.inviteType = holder.inviteType;
        if (battleSetting != null) {
            info.battleId = battleSetting.id;
            info.startTime = battleSetting.startTime;
            info.duration = battleSetting.durationSeconds;
        }
        return info;
    }
}
