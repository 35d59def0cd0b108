package com.bytedance.android.livesdk.chatroom.event;

/** The viewer followed (followed) or unfollowed the room's anchor. */
public class FollowChangeEvent {
    public final boolean followed;

    public FollowChangeEvent(boolean followed) {
        this.followed = followed;
    }
}
