package com.bytedance.android.live.base.model.user;

/**
 * The current user's status in the room that the user center keeps (UserCenterImpl.setUserStatus):
 * whether the user is an admin there.
 */
public class UserStatus {
    public boolean admin;
}
