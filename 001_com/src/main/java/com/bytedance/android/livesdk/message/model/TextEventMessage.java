/*
 * A room message carrying one text beside its common header.
 */
package com.bytedance.android.livesdk.message.model;

public class TextEventMessage extends BaseMessage {
    public String text;
}
