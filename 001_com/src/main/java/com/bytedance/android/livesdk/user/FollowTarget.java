package com.bytedance.android.livesdk.user;

/** The user that a follow request is about: the user's id and secUid. */
public abstract class FollowTarget implements FollowCallback {
    public long userId;
    public String secUid;
}
