/*
 * A room message carrying a text content and an int content type.
 */
package com.bytedance.android.livesdk.message.model;

public class ContentMessage extends BaseMessage {
    public String content;
    public int contentType;
}
