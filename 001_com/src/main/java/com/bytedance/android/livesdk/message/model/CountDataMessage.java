/*
 * A room message whose only field, count, is a boolean.
 */
package com.bytedance.android.livesdk.message.model;

public class CountDataMessage extends BaseMessage {
    public boolean count;
}
