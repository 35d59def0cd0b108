package com.bytedance.android.livesdk.message.model;

public class TimedMessage extends BaseMessage {
    public long value;
    public String text;

    /** The time the message names (its value). */
    public long getTimestamp() {
        return value;
    }
}
