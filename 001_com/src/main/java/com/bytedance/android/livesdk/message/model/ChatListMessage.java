/*
 * Titles and a cursor; not a BaseMessage, so no header or kind.
 */
package com.bytedance.android.livesdk.message.model;

import java.util.List;

public class ChatListMessage {
    public List<com.bytedance.android.livesdk.chatroom.model.TitleInfo> titles;
    public String cursor;
}
