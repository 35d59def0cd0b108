package com.bytedance.android.livesdk.chatroom.model.interact;

import com.bytedance.android.livesdk.chatroom.interact.model.LinkUserItem;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

/**
 * The anchors an anchor may link with (the server's rival list): their live rooms, in the server's
 * order, and those of them already in a link with this anchor, by room id.
 */
public class LinkUserListModel {
    @SerializedName("rooms")
    public List<Room> rooms;

    @SerializedName("link_users")
    public HashMap<Long, LinkUserItem> linkUsers;
}
