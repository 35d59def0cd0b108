/*
 * Handles a click on a prop item by asking its DefaultGiftViewHolder to send and discarding the
 * outcome through DiscardResultConsumer. Both this listener's patch hook and the holder's are
 * checked, and send runs only when neither reports the click as handled.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GiftHolderPropClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final DefaultGiftViewHolder holder;

    GiftHolderPropClickListener(DefaultGiftViewHolder defaultGiftViewHolder) {
        this.holder = defaultGiftViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 29997).isSupported) {
            DefaultGiftViewHolder defaultGiftViewHolder = this.holder;
            if (!PatchProxy.proxy(new Object[]{view}, defaultGiftViewHolder, DefaultGiftViewHolder.patchRedirect, false, 30028).isSupported) {
                defaultGiftViewHolder.send(DiscardResultConsumer.INSTANCE);
            }
        }
    }
}
