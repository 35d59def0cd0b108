package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.model.live.BattleMode;
import com.bytedance.android.livesdkapi.depend.model.live.BattleSetting;
import com.bytedance.android.livesdkapi.depend.model.live.BattleTask;
import com.bytedance.android.livesdkapi.depend.message.MessageType;

public class BattleInfoMessage extends BaseMessage {
    public BattleInfoMessage() {
        this.type = MessageType.LINK_MIC_BATTLE;
    }

    public BattleSetting battleSetting;
    public BattleMode battleMode;
    public BattleTask battleTask;
}
