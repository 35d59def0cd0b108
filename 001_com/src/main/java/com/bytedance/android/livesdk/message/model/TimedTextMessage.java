/*
 * A room message with an id, a timestamp, a text and flags.
 */
package com.bytedance.android.livesdk.message.model;

public class TimedTextMessage extends BaseMessage {
    public long id;
    public long timestamp;
    public String text;
    public long flags;
}
