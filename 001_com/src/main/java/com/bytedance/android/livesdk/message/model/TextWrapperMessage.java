/*
 * A room message wrapping one TextEntry beside its common header.
 */
package com.bytedance.android.livesdk.message.model;

public class TextWrapperMessage extends BaseMessage {
    public TextEntry textEntry;
}
