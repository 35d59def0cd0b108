package com.bytedance.android.livesdk.message.model;

public class MessageWithCount extends BaseMessage {
    public int count;
    public String text;
}
