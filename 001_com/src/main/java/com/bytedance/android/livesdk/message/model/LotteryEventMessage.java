/*
 * A room message whose constructor fixes its type to LOTTERY_EVENT: a lottery's id and status, its
 * start, draw and current times, the rule page's scheme and the prize type.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.message.MessageType;

public class LotteryEventMessage extends BaseMessage {
    public long lotteryId;
    public int lotteryStatus;
    public long lotteryStartTime;
    public long lotteryDrawTime;
    public long lotteryCurrentTime;
    public String lotteryRulePageScheme;
    public int prizeType;

    public LotteryEventMessage() {
        type = MessageType.LOTTERY_EVENT;
    }
}
