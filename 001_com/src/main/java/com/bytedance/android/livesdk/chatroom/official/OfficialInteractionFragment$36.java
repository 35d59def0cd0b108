/*
 * Holds only the static redirect field; it has no instance state and no methods.
 */
package com.bytedance.android.livesdk.chatroom.official;

import com.meituan.robust.ChangeQuickRedirect;

public final class OfficialInteractionFragment$36 {
    public static ChangeQuickRedirect changeQuickRedirect;
}
