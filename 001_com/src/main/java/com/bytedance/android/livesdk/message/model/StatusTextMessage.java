/*
 * A room message pairing a status code with a text.
 */
package com.bytedance.android.livesdk.message.model;

public class StatusTextMessage extends BaseMessage {
    public int status;
    public String text;
}
