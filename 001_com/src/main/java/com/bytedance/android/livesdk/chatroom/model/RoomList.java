package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import java.util.List;

public class RoomList {
    public List<RoomList.RoomListItem> items;
    public String title;
    public ImageModel cover;
    public int type;
    public int timestamp;
    public int id;

    public static class RoomListItem {
        public String label;
        public ImageModel avatar;
        public User user;
        public String name;
    }
}
