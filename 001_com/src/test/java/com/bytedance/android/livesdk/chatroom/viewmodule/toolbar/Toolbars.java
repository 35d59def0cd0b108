package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

/** For tests of other packages: the room's toolbars start empty again. */
public final class Toolbars {
    private Toolbars() {
    }

    public static void reset() {
        ToolbarManager.resetToolbars();
    }
}
