/*
 * A room message that carries a single string of content.
 */
package com.bytedance.android.livesdk.message.model;

public class EventMessage extends BaseMessage {
    public String content;
}
