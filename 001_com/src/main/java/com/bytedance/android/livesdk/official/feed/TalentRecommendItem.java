/*
 * Gson model of one talent recommendation; the binder and event consumer read type 1 as a live
 * room item and type 2 as a user item.
 */
package com.bytedance.android.livesdk.official.feed;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.annotations.SerializedName;

public class TalentRecommendItem {

    @SerializedName("room")
    public Room room;

    @SerializedName("user")
    public User user;

    @SerializedName("type")
    public long type;
}
