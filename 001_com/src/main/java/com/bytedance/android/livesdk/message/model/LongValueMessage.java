/*
 * A room message carrying a single long value beside the common header.
 */
package com.bytedance.android.livesdk.message.model;

public class LongValueMessage extends BaseMessage {
    public long value;
}
