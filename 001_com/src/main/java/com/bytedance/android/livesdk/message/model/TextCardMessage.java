/*
 * A room message shaped as a card: a title, subtitle and content as API text messages, a time and
 * extra text.
 */
package com.bytedance.android.livesdk.message.model;

public class TextCardMessage extends BaseMessage {
    public long time;
    public com.bytedance.android.livesdkapi.message.TextMessage title;
    public com.bytedance.android.livesdkapi.message.TextMessage subtitle;
    public com.bytedance.android.livesdkapi.message.TextMessage content;
    public String extra;
}
