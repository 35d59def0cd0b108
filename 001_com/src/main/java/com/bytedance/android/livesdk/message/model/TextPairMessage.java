package com.bytedance.android.livesdk.message.model;

public class TextPairMessage extends BaseMessage {
    public com.bytedance.android.livesdkapi.message.TextMessage first;
    public com.bytedance.android.livesdkapi.message.TextMessage second;
}
