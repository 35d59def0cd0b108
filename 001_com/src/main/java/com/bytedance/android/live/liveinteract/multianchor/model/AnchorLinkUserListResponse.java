/*
 * Gson wrapper that reads the JSON array under the key user into a list of AnchorLinkUser.
 */
package com.bytedance.android.live.liveinteract.multianchor.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AnchorLinkUserListResponse {
    @SerializedName("user")
    public List<AnchorLinkUser> users;
}
