package com.bytedance.android.livesdk.chatroom.viewmodule;

/** After the room's style changed in landscape: the chat list binds its rows again. */
final class TextMessageWidget$3 implements Runnable {
    private final TextMessageWidget widget;

    TextMessageWidget$3(TextMessageWidget widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        if (widget.isViewValid()) {
            widget.messageAdapter.notifyDataSetChanged();
        }
    }
}
