package com.bytedance.android.livesdk.chatroom.messaging;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.message.model.RoomNoticeMessage;
import com.bytedance.android.livesdk.message.model.ShareMessage;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.message.CommonMessageData;
import com.bytedance.android.livesdkapi.message.DisplayText;
import com.bytedance.android.livesdkapi.message.DisplayTextFormat;
import com.bytedance.android.livesdkapi.message.TextMessage;

/** Makes the room messages that the SDK inserts itself (not received from the server). */
public final class MessageFactory {
    private MessageFactory() {
    }

    /** The message that a viewer shared the room, shown with the server's display text. */
    public static ShareMessage createShareMessage(long roomId, TextMessage displayText, User user) {
        ShareMessage message = new ShareMessage();
        message.type = MessageType.SOCIAL;
        CommonMessageData data = new CommonMessageData();
        data.roomId = roomId;
        data.displayText = displayText;
        if (user != null) {
            data.sender = user.getId();
        }
        message.baseMessage = data;
        return message;
    }

    /**
     * A notice the SDK puts into the room's chat itself: {@code content} in {@code color}, with the icon at
     * {@code iconUrl}, at {@code priority}; {@code key} and {@code pattern} are its text's key and pattern.
     */
    public static RoomNoticeMessage create(long roomId, User user, String iconUrl, int priority, String content,
                                           String color, String key, String pattern) {
        RoomNoticeMessage message = new RoomNoticeMessage();
        message.isLocalInsertMsg = true;
        message.iconUrl = iconUrl;
        CommonMessageData data = new CommonMessageData();
        data.roomId = roomId;
        data.priority = priority;
        data.createTime = System.currentTimeMillis();
        data.messageId = -data.createTime;
        data.isShowMsg = true;
        if (user != null) {
            data.sender = user.getId();
        }
        DisplayText text = new DisplayText();
        text.content = content;
        text.key = key;
        text.defaultPattern = pattern;
        text.format = new DisplayTextFormat();
        text.format.color = color;
        data.displayText = text;
        message.baseMessage = data;
        return message;
    }
}
