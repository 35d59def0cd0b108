/*
 * View model that claims no events: handleEvent returns false for every one, and it adds no
 * subscriptions of its own.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel;

public class GiftFirstChargeViewModel extends AbsGiftViewModel {
    public GiftFirstChargeViewModel() {
    }

    @Override // com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.AbsGiftViewModel
    public final boolean handleEvent(ViewModelEvent viewModelEvent) {
        return false;
    }
}
