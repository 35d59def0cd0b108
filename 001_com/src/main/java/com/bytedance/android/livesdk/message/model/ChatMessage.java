package com.bytedance.android.livesdk.message.model;

/**
 * A room message that the proto registry names; no file gives its fields past the common header.
 */
public class ChatMessage extends BaseMessage {
    /** The text of the message. */
    public String content;
    /** The message is also shown as a danmaku. */
    public boolean sendBarrage;
}
