/*
 * Holds only a static Robust ChangeQuickRedirect field, with no other members.
 */
package com.bytedance.android.livesdk.patch;

import com.meituan.robust.ChangeQuickRedirect;

public final class PatchState {

    public static ChangeQuickRedirect redirect;
}
