/*
 * Calls holder.refresh when run, just as DefaultGiftHolderRefreshTask does, and skips it when this
 * task's patch check reports isSupported. Unlike ComboCountUpdateTask, there is no second patch
 * check on the holder before the call.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GiftHolderRefreshRunnable2 implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final DefaultGiftViewHolderNew holder;

    GiftHolderRefreshRunnable2(DefaultGiftViewHolderNew holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        ChangeQuickRedirect patch = patchRedirect;
        if (PatchProxy.proxy(new Object[0], this, patch, false, 30036).isSupported) {
            return;
        }
        holder.refresh();
    }
}
