package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.message.MessageType;

/** A danmaku said in an audio room (the AUDIO_CHAT message): its text. */
public class DanmakuMessage extends BaseMessage {
    public String content;

    public DanmakuMessage() {
        this.type = MessageType.AUDIO_CHAT;
    }
}
