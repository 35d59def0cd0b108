package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RoomList {
    public List<RoomList.RoomListItem> items;
    public String title;
    public ImageModel cover;
    public int type;
    public int timestamp;
    public int id;
    /** A lucky box's rushers, in the order they rushed: each one's user and what they got (label). */
    @SerializedName("rush_list")
    public List<RoomList.RoomListItem> rushList;

    public static class RoomListItem {
        @SerializedName("label")
        public String label;
        public ImageModel avatar;
        @SerializedName("user")
        public User user;
        public String name;
    }
}
