package com.bytedance.android.livesdk.message.model;

public class TimedMessage extends BaseMessage {
    public long value;
    public String text;
}
