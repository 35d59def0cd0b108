package com.example.host;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.CommentBehavior;
import com.bytedance.android.livesdk.message.model.ChatTextMessage;

/**
 * G02: the room's view modules as the host sees them. Before a room opens, its toolbar gets the
 * comment button with its behaviour (the room screen's toolbar widget shows it); once the room is
 * open, the viewers' decoded chat messages handed to the room's message manager reach its chat list.
 */
final class RoomChatAndToolbar {
    private RoomChatAndToolbar() {
    }

    static void setUpToolbar() {
        // the host's image loader under the name the room's banners ask for it by
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livehostapi.foundation.ToolbarEventListener.class,
                com.bytedance.android.livehostapi.foundation.DefaultHostImageLoader.getInstance());
        ToolbarListener toolbar = ToolbarManager.getRoomToolbar();
        toolbar.setButtonClickListener(ToolbarButton.COMMENT, new CommentBehavior());
        toolbar.addButton(ToolbarButton.COMMENT.extended());
    }

    /** A chat message as the message SDK decodes it, handed to the open room. */
    static void handChat(LiveRoomFragment room, long userId, String nickName, String content) {
        User user = new User();
        user.setId(userId);
        user.setNickName(nickName);
        ChatTextMessage chat = new ChatTextMessage();
        chat.user = user;
        chat.content = content;
        room.messageManager.insertMessage(chat);
    }
}
