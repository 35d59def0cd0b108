/*
 * A room message carrying a long source, an int content code and a style string.
 */
package com.bytedance.android.livesdk.message.model;

public class MessageData extends BaseMessage {
    public long source;
    public int content;
    public String style;
}
