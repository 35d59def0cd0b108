/*
 * A room message carrying one text; it sets no kind.
 */
package com.bytedance.android.livesdk.message.model;

public class BsMessage extends BaseMessage {
    public String text;
}
