package com.bytedance.android.livesdk.message.model;

public class StringPairMessage extends BaseMessage {
    public String second;
    public String first;
}
