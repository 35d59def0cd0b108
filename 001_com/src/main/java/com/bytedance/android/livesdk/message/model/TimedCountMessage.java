/*
 * A room message with an id, a timestamp, a count and flags.
 */
package com.bytedance.android.livesdk.message.model;

public class TimedCountMessage extends BaseMessage {
    public long id;
    public long timestamp;
    public long count;
    public long flags;
}
