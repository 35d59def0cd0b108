package com.bytedance.android.livesdk.chatroom.event;

/** A toolbar tip is shown (show) or gone; the more button holds back its own tips meanwhile. */
public class TipShowEvent {
    public final boolean show;

    public TipShowEvent(boolean show) {
        this.show = show;
    }
}
