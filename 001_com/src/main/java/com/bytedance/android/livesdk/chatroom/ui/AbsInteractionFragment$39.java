package com.bytedance.android.livesdk.chatroom.ui;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds only the static redirect field and has no instance behaviour.
 */
public final class AbsInteractionFragment$39 {
    public static ChangeQuickRedirect quickRedirect;
}
