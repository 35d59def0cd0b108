package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.command;

import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand;

/** Danmaku turned on or off, for the danmaku button. */
public class BarrageToggle extends ToolbarCommand {
    public final boolean enabled;

    public BarrageToggle(boolean enabled) {
        this.enabled = enabled;
    }
}
