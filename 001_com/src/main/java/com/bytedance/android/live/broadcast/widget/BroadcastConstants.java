package com.bytedance.android.live.broadcast.widget;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds the patch redirect of the broadcast widgets' shared dialog and cover steps (the bodies of
 * their click and dismiss listeners); it has no state of its own.
 */
public final class BroadcastConstants {
    public static ChangeQuickRedirect patchRedirect;

    private BroadcastConstants() {
    }
}
