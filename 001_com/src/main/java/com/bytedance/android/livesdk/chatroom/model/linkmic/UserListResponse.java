/*
 * Response read by Gson whose JSON key "user" holds the list of LinkRankUser entries.
 */
package com.bytedance.android.livesdk.chatroom.model.linkmic;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class UserListResponse {

    @SerializedName("user")
    public List<LinkRankUser> users;
}
