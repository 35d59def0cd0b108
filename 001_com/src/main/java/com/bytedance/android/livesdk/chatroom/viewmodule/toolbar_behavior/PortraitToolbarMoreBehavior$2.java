package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.meituan.robust.ChangeQuickRedirect;

/** Holds the redirect of the portrait more button's animation helpers (the JSON reader and player). */
public final class PortraitToolbarMoreBehavior$2 {
    public static ChangeQuickRedirect patchRedirect;
}
