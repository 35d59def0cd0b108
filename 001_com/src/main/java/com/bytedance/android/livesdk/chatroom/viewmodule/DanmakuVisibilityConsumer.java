package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.livesdk.chatroom.event.ContentVisibilityEvent;
import io.reactivex.functions.Consumer;

/** The room's content hidden or shown: the OBS danmaku follows it (INVISIBLE keeps its place). */
final class DanmakuVisibilityConsumer implements Consumer<Object> {
    private final OBSDanmakuBarrageWidget widget;

    DanmakuVisibilityConsumer(OBSDanmakuBarrageWidget widget) {
        this.widget = widget;
    }

    @Override
    public void accept(Object obj) {
        ContentVisibilityEvent event = (ContentVisibilityEvent) obj;
        widget.contentView.setVisibility(event.hidden ? 4 : 0);
    }
}
