package com.bytedance.android.livesdk.chatroom.event;

/** Put under "cmd_gift_dialog_switch": the gift dialog's height (px) and whether it is shown. */
public class DialogSwitchEvent {
    public final int height;
    public final boolean show;

    public DialogSwitchEvent(int height, boolean show) {
        this.height = height;
        this.show = show;
    }
}
