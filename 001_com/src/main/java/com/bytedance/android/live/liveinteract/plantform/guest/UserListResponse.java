/*
 * Gson wrapper that maps the JSON array under "user" to LinkMicUser objects.
 */
package com.bytedance.android.live.liveinteract.plantform.guest;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class UserListResponse {

    @SerializedName("user")
    public List<LinkMicUser> users;
}
