/*
 * View model that claims only event type 10, the group-selection type in GiftStateReducer. It
 * returns false for null and for every other type.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel;

public class GiftOperationViewModel extends AbsGiftViewModel {
    public GiftOperationViewModel() {
    }

    @Override // com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.AbsGiftViewModel
    public final boolean handleEvent(ViewModelEvent viewModelEvent) {
        ViewModelEvent event = viewModelEvent;
        if (event == null) {
            return false;
        }
        switch (event.type) {
            case 10:
                return true;
            default:
                return false;
        }
    }
}
