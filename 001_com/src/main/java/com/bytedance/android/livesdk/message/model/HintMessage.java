package com.bytedance.android.livesdk.message.model;

/**
 * A room message that the proto registry names; no file gives its fields past the common header.
 */
public class HintMessage extends BaseMessage {
}
