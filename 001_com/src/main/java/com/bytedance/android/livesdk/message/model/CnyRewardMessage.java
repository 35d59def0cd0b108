package com.bytedance.android.livesdk.message.model;

public class CnyRewardMessage extends BaseMessage {
    public String content;
    public String title;
}
