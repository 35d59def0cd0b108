/*
 * Click handler for an item in LiveGiftGroupViewNew. It forwards the clicked view, together with
 * the GiftGroupInfo bound at construction, to the holder's onGroupClick, unless a Robust patch
 * handles the click first.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar;

import android.view.View;

import com.bytedance.android.livesdk.gift.platform.core.response.GiftGroupInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GiftGroupNewClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveGiftGroupViewNew.LiveGiftGroupViewHolder holder;
    private final GiftGroupInfo item;

    GiftGroupNewClickListener(LiveGiftGroupViewNew.LiveGiftGroupViewHolder liveGiftGroupViewHolder, GiftGroupInfo giftGroupInfo) {
        this.holder = liveGiftGroupViewHolder;
        this.item = giftGroupInfo;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 30400).isSupported) {
            return;
        }
        // The item comes from construction time and not from the view, so the holder receives the
        // group this listener was built for.
        this.holder.onGroupClick(this.item, view);
    }
}
