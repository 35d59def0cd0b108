/*
 * A room message giving a user's score and the reason text.
 */
package com.bytedance.android.livesdk.message.model;

public class ScoreMessage extends BaseMessage {
    public String reason;
    public long score;
    public long userId;
}
