/*
 * Handles a click on the send button by calling the holder's send with DiscardValueConsumer, so
 * nothing is done with the value it reports. Send runs only when neither this listener's patch
 * hook nor the holder's handles the click.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GiftHolderSendClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final DefaultGiftViewHolder holder;

    GiftHolderSendClickListener(DefaultGiftViewHolder defaultGiftViewHolder) {
        this.holder = defaultGiftViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 29996).isSupported) {
            DefaultGiftViewHolder defaultGiftViewHolder = this.holder;
            if (!PatchProxy.proxy(new Object[]{view}, defaultGiftViewHolder, DefaultGiftViewHolder.patchRedirect, false, 30031).isSupported) {
                defaultGiftViewHolder.send(DiscardValueConsumer.INSTANCE);
            }
        }
    }
}
