/*
 * A room message with a title, texts, an id and three times.
 */
package com.bytedance.android.livesdk.message.model;

public class SimpleMessage extends BaseMessage {
    /**
     * This int hides the inherited type field whenever the message is reached through a
     * SimpleMessage reference.
     */
    public int type;
    public String title;
    public long id;
    public String content;
    public String description;
    public long startTime;
    public long endTime;
    public long updateTime;
    public String extra;
}
