/*
 * Holds only a static redirect field and declares no other members.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.meituan.robust.ChangeQuickRedirect;

public final class PkPromotionWidget$1 {
    public static ChangeQuickRedirect robustRedirect;
}
