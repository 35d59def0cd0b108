/*
 * A plain record, not a room message, of a user's level, next level and points; UserSeqMessage
 * lists these as its ranks and seats.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user.User;

public class UserLevelMessage {
    public long level;
    public User user;
    public long nextLevel;
    public long points;
}
