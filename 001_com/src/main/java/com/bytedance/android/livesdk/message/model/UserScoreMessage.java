/*
 * A room message with a user, a long title, and a rank and score as strings.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user.User;

public class UserScoreMessage extends BaseMessage {
    public long title;
    public String rank;
    public String score;
    public User user;
}
