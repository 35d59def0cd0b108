package com.bytedance.android.livesdk.message.model;

public class LotteryEventMessage extends BaseMessage {
    public long lotteryId;
    public int lotteryStatus;
    public long lotteryStartTime;
    public long lotteryDrawTime;
    public long lotteryCurrentTime;
    public String lotteryRulePageScheme;
    public int prizeType;
}
