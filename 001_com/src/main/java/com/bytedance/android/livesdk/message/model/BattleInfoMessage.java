package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.model.live.BattleMode;
import com.bytedance.android.livesdkapi.depend.model.live.BattleSetting;
import com.bytedance.android.livesdkapi.depend.model.live.BattleTask;

public class BattleInfoMessage extends BaseMessage {
    public BattleSetting battleSetting;
    public BattleMode battleMode;
    public BattleTask battleTask;
}
