/*
 * Runnable that calls refresh on a LiveGiftGroupViewNew holder when it runs, so the refresh can be
 * posted or scheduled as a task. A Robust patch registered for this class can replace the call.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HolderRefreshRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveGiftGroupViewNew.LiveGiftGroupViewHolder holder;

    HolderRefreshRunnable(LiveGiftGroupViewNew.LiveGiftGroupViewHolder liveGiftGroupViewHolder) {
        this.holder = liveGiftGroupViewHolder;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30401).isSupported) {
            return;
        }
        this.holder.refresh();
    }
}
