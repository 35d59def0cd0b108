/*
 * Runnable that defers one call to the holder's refresh, so the refresh can be posted and run
 * later. When the patch check on this task reports isSupported, refresh is never called.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DefaultGiftHolderRefreshTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;

    private final DefaultGiftViewHolderNew holder;

    DefaultGiftHolderRefreshTask(DefaultGiftViewHolderNew holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        ChangeQuickRedirect patch = patchRedirect;
        if (PatchProxy.proxy(new Object[0], this, patch, false, 30039).isSupported) {
            return;
        }
        this.holder.refresh();
    }
}
