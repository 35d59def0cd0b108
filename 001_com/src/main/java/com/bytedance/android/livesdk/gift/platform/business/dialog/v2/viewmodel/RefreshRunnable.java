/*
 * Runnable that dispatches event type 1, the type GiftStateReducer turns into status 0, through
 * the gift list view model. The dispatch does nothing once the view model has lost its manager,
 * and a patch on either hook skips it.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RefreshRunnable implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    private final GiftListViewModel viewModel;

    RefreshRunnable(GiftListViewModel giftListViewModel) {
        this.viewModel = giftListViewModel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 30486).isSupported) {
            GiftListViewModel giftListViewModel = this.viewModel;
            if (!PatchProxy.proxy(new Object[0], giftListViewModel, GiftListViewModel.listQuickRedirect, false, 30510).isSupported) {
                giftListViewModel.dispatchEvent(new ViewModelEvent(1, null));
            }
        }
    }
}
