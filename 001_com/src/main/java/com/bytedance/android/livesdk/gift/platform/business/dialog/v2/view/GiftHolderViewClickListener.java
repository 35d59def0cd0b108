/*
 * Forwards each click to its holder's onGiftClick along with the clicked view, unless this
 * listener's patch hook reports the click as handled. Any rule about which clicks count is left to
 * onGiftClick.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GiftHolderViewClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final DefaultGiftViewHolder holder;

    GiftHolderViewClickListener(DefaultGiftViewHolder defaultGiftViewHolder) {
        this.holder = defaultGiftViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 29995).isSupported) {
            this.holder.onGiftClick(view);
        }
    }
}
