package com.bytedance.android.live.base.model.user;

import com.google.gson.annotations.SerializedName;

/** The signed-in user, and the changes to the sign-in state that the user center reports. */
public class CurrentUser extends User {
    /** The server's word that the guardian's settings forbid this user to go live. */
    @SerializedName("children_manager_forbid_create_live_room")
    public boolean forbidCreateLiveRoom;

    public boolean childrenManagerForbidCreateLiveRoom() {
        return forbidCreateLiveRoom;
    }

    public enum UserAccountInfo {
        Login,
        Logout,
        Update
    }
}
