package com.bytedance.android.livesdk.chatroom.helper;

import com.meituan.robust.ChangeQuickRedirect;

/** The patch hook of the chat layout's view animations (ViewRightUpdateListener's step). */
public final class ViewAnimationHelper {
    public static ChangeQuickRedirect quickRedirect;

    private ViewAnimationHelper() {
    }
}
