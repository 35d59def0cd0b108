/*
 * A room message carrying one battle setting; it sets no kind.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.model.live.BattleSetting;

public class BattleSettingMessage extends BaseMessage {
    public BattleSetting battleSetting;
}
