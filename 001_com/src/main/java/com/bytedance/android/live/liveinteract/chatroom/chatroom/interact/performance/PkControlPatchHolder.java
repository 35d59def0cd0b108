/*
 * Holds only the static ChangeQuickRedirect field used with the patch proxy and has no methods.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.performance;

import com.meituan.robust.ChangeQuickRedirect;

public final class PkControlPatchHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
}
