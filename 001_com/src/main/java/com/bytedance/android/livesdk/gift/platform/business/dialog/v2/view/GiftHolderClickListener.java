/*
 * Click listener that forwards each click to the simple holder's onGiftClick. A supported patch
 * result for this listener returns before the holder is called.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GiftHolderClickListener implements OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final SimpleGiftViewHolder holder;

    GiftHolderClickListener(SimpleGiftViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ChangeQuickRedirect patch = patchRedirect;
        if (PatchProxy.proxy(new Object[]{view}, this, patch, false, 30260).isSupported) {
            return;
        }
        // The clicked view is passed through as received, so the holder gets the same view the
        // click arrived on.
        this.holder.onGiftClick(view);
    }
}
