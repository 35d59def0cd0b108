package com.bytedance.android.livesdk.user;

import com.google.gson.annotations.SerializedName;

/** The follow request's answer: the follow status that came of it (0 none, 1 following, 2 each other). */
public class FollowResponse {
    @SerializedName("follow_status")
    public int followStatus;
}
