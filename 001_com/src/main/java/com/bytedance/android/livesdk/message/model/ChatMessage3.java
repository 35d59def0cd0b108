/*
 * A room message whose content is raw bytes, with a color.
 */
package com.bytedance.android.livesdk.message.model;

public class ChatMessage3 extends BaseMessage {
    public byte[] content;
    public String color;
}
