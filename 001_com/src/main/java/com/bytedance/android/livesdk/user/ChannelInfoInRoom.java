package com.bytedance.android.livesdk.user;

/** A follow request made in a room: the user and the room's id. */
public class ChannelInfoInRoom extends FollowTarget {
    public long roomId;
}
