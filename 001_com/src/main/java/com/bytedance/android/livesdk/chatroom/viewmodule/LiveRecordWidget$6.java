/*
 * Holds only the static redirect field that PatchProxy reads.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.meituan.robust.ChangeQuickRedirect;

public final class LiveRecordWidget$6 {
    public static ChangeQuickRedirect changeQuickRedirect;
}
