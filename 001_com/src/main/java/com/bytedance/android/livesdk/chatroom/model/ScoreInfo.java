/*
 * Holds a rank together with two long scores, payScore and score.
 */
package com.bytedance.android.livesdk.chatroom.model;

public class ScoreInfo {
    public int rank;
    public long payScore;
    public long score;
}
