package com.bytedance.android.live.liveinteract.chatroom.chatroom.feedback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The anchor's friends who are live now and how many they are. */
public class InteractStatus {
    @SerializedName("online_friends")
    public List<OnlineFriend> onlineFriends;

    @SerializedName("total")
    public int total;
}
