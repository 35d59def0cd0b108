/*
 * A room message with two int fields, value and extra.
 */
package com.bytedance.android.livesdk.message.model;

public class CountMessage extends BaseMessage {
    public int value;
    public int extra;
}
