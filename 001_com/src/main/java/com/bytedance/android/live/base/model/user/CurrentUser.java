package com.bytedance.android.live.base.model.user;

/** The signed-in user, and the changes to the sign-in state that the user center reports. */
public class CurrentUser extends User {

    public enum UserAccountInfo {
        Login,
        Logout,
        Update
    }
}
