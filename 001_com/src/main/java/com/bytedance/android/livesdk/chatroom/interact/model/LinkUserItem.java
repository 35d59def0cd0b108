package com.bytedance.android.livesdk.chatroom.interact.model;

import com.bytedance.android.live.base.model.user.User;

/**
 * A user in a link-mic list (ChatRoomGiftProtoRegistry): the user and the id of their link. No file
 * gives the fields' tags, so its decoder skips them; the link lists fill them.
 */
public class LinkUserItem {
    public User user;
    public String interactId;
}
