/*
 * A room message carrying a single long value beside its common header.
 */
package com.bytedance.android.livesdk.message.model;

public class TextMessage extends BaseMessage {
    public long value;
}
