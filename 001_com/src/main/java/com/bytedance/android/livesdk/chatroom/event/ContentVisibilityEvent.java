package com.bytedance.android.livesdk.chatroom.event;

/** The room's content (chat, danmaku, notices) is hidden, or shown again. */
public class ContentVisibilityEvent {
    public final boolean hidden;

    public ContentVisibilityEvent(boolean hidden) {
        this.hidden = hidden;
    }
}
