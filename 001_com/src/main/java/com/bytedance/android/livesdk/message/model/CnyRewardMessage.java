package com.bytedance.android.livesdk.message.model;

public class CnyRewardMessage extends BaseMessage {
    public String content;
    public String title;

    public CnyRewardMessage() {
        this.type = com.bytedance.android.livesdkapi.depend.message.MessageType.CNY_REWARD_MESSAGE;
    }

    /** The reward as the room's chat tells it: the message's title (tag 2). */
    public String getRewardCount() {
        return title;
    }
}
