package com.bytedance.android.livesdk.user;

/** A follow request made in a room: the user and the room's id. */
public class RoomFollowTarget extends FollowTarget {
    public long roomId;
}
