package com.bytedance.android.livesdk.user;

/** A follow request of the user center (IUserCenter): the user, the secUid and the room. */
public class RoomFollowParams extends RoomFollowTarget {
}
