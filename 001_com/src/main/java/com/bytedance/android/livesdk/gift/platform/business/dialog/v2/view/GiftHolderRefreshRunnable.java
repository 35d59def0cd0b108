/*
 * Ends a holder's loading state. It hides the loading view, shows the send button when
 * shouldShowSendButton allows it and otherwise calls updateSendButton(false). It then posts a
 * ViewModelEvent with code 12 and no payload on the holder's event bus.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import android.view.View;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.ViewModelEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GiftHolderRefreshRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final DefaultGiftViewHolder holder;

    GiftHolderRefreshRunnable(DefaultGiftViewHolder defaultGiftViewHolder) {
        this.holder = defaultGiftViewHolder;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30000).isSupported) {
            DefaultGiftViewHolder defaultGiftViewHolder = this.holder;
            if (!PatchProxy.proxy(new Object[0], defaultGiftViewHolder, DefaultGiftViewHolder.patchRedirect, false, 30018).isSupported) {
                defaultGiftViewHolder.loadingView.setVisibility(View.GONE);
                if (defaultGiftViewHolder.shouldShowSendButton()) {
                    defaultGiftViewHolder.sendButton.setVisibility(View.VISIBLE);
                } else {
                    defaultGiftViewHolder.updateSendButton(false);
                }
                // The event is posted on both branches, and only after the send button state has
                // been settled.
                defaultGiftViewHolder.eventBus.post(new ViewModelEvent(12, null));
            }
        }
    }
}
