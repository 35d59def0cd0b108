/*
 * Holds only a patch redirect field and has no behavior.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import com.meituan.robust.ChangeQuickRedirect;

public final class PkCancelDialogFragment$3 {
    public static ChangeQuickRedirect patchRedirect;
}
