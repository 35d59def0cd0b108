package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds only a static Robust patch redirect field and has no other members.
 */
public final class StealTowerRedirectHolder {
    public static ChangeQuickRedirect patchRedirect;
    /** The same slot under the name the count binder reads. */
    public static ChangeQuickRedirect redirect;
}
