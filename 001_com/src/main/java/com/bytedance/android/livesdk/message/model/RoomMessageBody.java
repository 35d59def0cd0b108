/*
 * A room message with a count, rank, level, the user concerned and text content.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user.User;

public class RoomMessageBody extends BaseMessage {
    public int count;
    public int rank;
    public int level;
    public User user;
    public String content;
}
