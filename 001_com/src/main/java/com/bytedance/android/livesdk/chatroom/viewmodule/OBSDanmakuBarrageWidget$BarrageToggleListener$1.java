/*
 * Holds only a static redirect field, consulted when the settings dialog is dismissed.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.meituan.robust.ChangeQuickRedirect;

public final class OBSDanmakuBarrageWidget$BarrageToggleListener$1 {
    public static ChangeQuickRedirect robustRedirect;
}
