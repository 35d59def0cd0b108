package com.bytedance.android.livesdk.user;

/** A follow request that the user center's unfollow runs (UnfollowOnSubscribe): whom and from where. */
public interface FollowCallback {
}
