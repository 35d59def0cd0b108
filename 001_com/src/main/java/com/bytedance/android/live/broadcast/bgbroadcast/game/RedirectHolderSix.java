/*
 * Holds only a static Robust patch redirect field and nothing else.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game;

import com.meituan.robust.ChangeQuickRedirect;

public final class RedirectHolderSix {
    public static ChangeQuickRedirect patchRedirect;
}
