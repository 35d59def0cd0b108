/*
 * Receives in-room banner responses as an Rx consumer. It sets the owning fragment's
 * hasInRoomBanner flag to whether the response carries at least one banner.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdk.banner.InRoomBannerManager;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class BannerStateConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsInteractionFragment fragment;

    BannerStateConsumer(AbsInteractionFragment absInteractionFragment) {
        this.fragment = absInteractionFragment;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 21115).isSupported) {
            AbsInteractionFragment absInteractionFragment = this.fragment;
            InRoomBannerManager.BannerResponse response = (InRoomBannerManager.BannerResponse) obj;
            if (!PatchProxy.proxy(new Object[]{response}, absInteractionFragment, AbsInteractionFragment.changeQuickRedirect, false, 21263).isSupported) {
                // The flag becomes true only when result, result.data and a banners list that
                // Lists.isEmpty does not report as empty are all present. A null at any level
                // gives false, so every response rewrites the flag instead of only raising it.
                if (response.result != null && response.result.data != null && !Lists.isEmpty(response.result.data.banners)) {
                    absInteractionFragment.hasInRoomBanner = true;
                    return;
                }
                absInteractionFragment.hasInRoomBanner = false;
            }
        }
    }
}
