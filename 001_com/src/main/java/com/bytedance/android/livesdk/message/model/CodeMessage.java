/*
 * A room message carrying one int code; it sets no kind.
 */
package com.bytedance.android.livesdk.message.model;

public class CodeMessage extends BaseMessage {
    public int code;
}
