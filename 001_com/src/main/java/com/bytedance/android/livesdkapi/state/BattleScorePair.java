package com.bytedance.android.livesdkapi.state;

import com.bytedance.android.livesdk.message.model.BaseMessage;
import com.bytedance.android.livesdkapi.depend.message.MessageType;

/**
 * The room's LIVE_SHOPPING message: the state of the anchor's goods shelf (status 0 has news for
 * the anchor, 1 has none).
 */
public class BattleScorePair extends BaseMessage {
    public int status;

    public BattleScorePair() {
        this.type = MessageType.LIVE_SHOPPING;
    }

    public int getStatus() {
        return status;
    }
}
