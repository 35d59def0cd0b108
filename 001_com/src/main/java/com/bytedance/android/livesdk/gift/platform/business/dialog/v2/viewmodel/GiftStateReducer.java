/*
 * Applies one event to a GiftDialogState according to its type code, setting a status phase and
 * changing the selection, combo counts, flag or pending gift. Payloads are checked with
 * instanceof, so a payload of the wrong type still sets the status but changes nothing else.
 * Unknown types change nothing.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel;

import com.bytedance.android.livesdk.gift.model.Gift;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase;
import com.bytedance.android.livesdk.gift.platform.core.response.GiftGroupInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GiftStateReducer {
    public static ChangeQuickRedirect quickRedirect;

    GiftStateReducer() {
    }

    /**
     * The event must be non-null because its data is read before the switch, and the state must be
     * non-null for every handled type.
     */
    final void reduce(GiftDialogState giftDialogState, ViewModelEvent viewModelEvent) {
        if (PatchProxy.proxy(new Object[]{giftDialogState, viewModelEvent}, this, quickRedirect, false, 30481).isSupported) {
            return;
        }
        Object data = viewModelEvent.data;
        switch (viewModelEvent.type) {
            case 1:
                giftDialogState.status = 0;
                return;
            case 5:
                giftDialogState.status = 1;
                if (data instanceof Integer) {
                    // A page switch also clears the selected item, so nothing is selected on the
                    // new page.
                    giftDialogState.currentPageType = ((Integer) data).intValue();
                    giftDialogState.selectItem(null);
                    return;
                }
                return;
            case 6:
                giftDialogState.status = 2;
                if (data instanceof GiftItemBase) {
                    giftDialogState.selectItem((GiftItemBase) data);
                    return;
                }
                return;
            case 7:
                giftDialogState.status = 3;
                if (data instanceof Integer) {
                    giftDialogState.setComboCount(((Integer) data).intValue());
                    return;
                }
                return;
            case 10:
                giftDialogState.status = 2;
                if (data instanceof GiftGroupInfo) {
                    giftDialogState.selectGroup((GiftGroupInfo) data);
                    return;
                }
                return;
            case 12:
                // Clears both counts of the selected item. With no selection, setComboCount does
                // nothing and the previous count is zeroed under id 0.
                giftDialogState.setComboCount(0);
                giftDialogState.setPrevComboCount(giftDialogState.selectedItem != null ? giftDialogState.selectedItem.getId() : 0L, 0);
                return;
            case 13:
                giftDialogState.status = 4;
                return;
            case 16:
                giftDialogState.status = 5;
                return;
            case 18:
                giftDialogState.status = 6;
                return;
            case 19:
                if (data instanceof Boolean) {
                    giftDialogState.flag = ((Boolean) data).booleanValue();
                    return;
                }
                return;
            case 21:
                if (data instanceof Gift) {
                    giftDialogState.pendingGift = (Gift) data;
                    return;
                }
                return;
            case 22:
                giftDialogState.status = 7;
                return;
            default:
                return;
        }
    }
}
