package com.bytedance.android.livesdk.chatroom.view;

import com.bytedance.android.livesdk.message.model.BaseMessage;

/** A view of the room's messages: each message of the types RoomMessageListener listens to. */
public interface RoomMessageView {
    void handleMessage(BaseMessage message);
}
