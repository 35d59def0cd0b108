/*
 * A room message carrying a single text field beside its common header.
 */
package com.bytedance.android.livesdk.message.model;

public class ShortTextMessage extends BaseMessage {
    public String text;
}
