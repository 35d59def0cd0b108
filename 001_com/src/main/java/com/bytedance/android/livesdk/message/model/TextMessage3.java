/*
 * A room message with a count and a text.
 */
package com.bytedance.android.livesdk.message.model;

public class TextMessage3 extends BaseMessage {
    public long count;
    public String text;
}
