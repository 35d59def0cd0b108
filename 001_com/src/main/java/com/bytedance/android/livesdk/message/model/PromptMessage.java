/*
 * A room message carrying a text with a start time and an end time.
 */
package com.bytedance.android.livesdk.message.model;

public class PromptMessage extends BaseMessage {
    public String text;
    public long startTime;
    public long endTime;
}
