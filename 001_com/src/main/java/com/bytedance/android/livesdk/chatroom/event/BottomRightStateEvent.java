package com.bytedance.android.livesdk.chatroom.event;

/** Put under "data_bottom_right_state": whether a card holds the bottom-right corner, and its width (px). */
public class BottomRightStateEvent {
    public final boolean occupied;
    public final int width;

    public BottomRightStateEvent(boolean occupied, int width) {
        this.occupied = occupied;
        this.width = width;
    }
}
