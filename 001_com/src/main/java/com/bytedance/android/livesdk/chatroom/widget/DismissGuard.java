/*
 * Holds only the redirect field that ShareDialogHost.dismiss checks before it calls the base
 * dismiss.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import com.meituan.robust.ChangeQuickRedirect;

public final class DismissGuard {
    public static ChangeQuickRedirect changeRedirect;
}
