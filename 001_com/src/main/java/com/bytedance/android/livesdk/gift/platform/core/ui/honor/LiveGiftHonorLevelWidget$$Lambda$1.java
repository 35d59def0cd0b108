/*
 * Reacts to gift dialog state changes for the honor widget. Status 1 clears the shown gift item,
 * and status 2 shows the selected item. For any status other than 2, a gift list object that
 * differs from the last one seen does two things. It posts a honor-list update to the widget's
 * handler, and it refreshes the user's honor. That refresh goes through the widget when the
 * new-data-source setting is on, and otherwise fetches the current user.
 */
package com.bytedance.android.livesdk.gift.platform.core.ui.honor;

import androidx.lifecycle.Observer;

import com.bytedance.android.livesdk.gift.settings.GiftSettings;
import com.bytedance.android.livesdk.gift.model.GiftListData;
import com.bytedance.android.livesdk.gift.platform.business.config.GiftSettingKeys;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftDialogState;
import com.bytedance.android.livesdk.user.BaseObserver;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LiveGiftHonorLevelWidget$$Lambda$1 implements Observer {
    public static ChangeQuickRedirect patchRedirect;

    private final LiveGiftHonorLevelWidget widget;

    LiveGiftHonorLevelWidget$$Lambda$1(LiveGiftHonorLevelWidget liveGiftHonorLevelWidget) {
        this.widget = liveGiftHonorLevelWidget;
    }

    @Override
    public final void onChanged(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 31635).isSupported) {
            return;
        }
        LiveGiftHonorLevelWidget liveGiftHonorLevelWidget = this.widget;
        GiftDialogState giftDialogState = (GiftDialogState) obj;
        // A null state is ignored.
        if (!PatchProxy.proxy(new Object[]{giftDialogState}, liveGiftHonorLevelWidget, LiveGiftHonorLevelWidget.patchRedirect, false, 31689).isSupported && giftDialogState != null) {
            int mode = giftDialogState.status;
            if (mode == 1) {
                liveGiftHonorLevelWidget.showGiftItem((GiftItemBase) null);
            } else if (mode == 2) {
                liveGiftHonorLevelWidget.showGiftItem(giftDialogState.selectedItem);
                // Status 2 returns here. A new gift list that arrives with it is not processed,
                // and lastGiftList keeps its old value.
                return;
            }
            // This compares references, not contents. An equal but newly built list still counts
            // as new, while the same object arriving twice does nothing.
            if (liveGiftHonorLevelWidget.lastGiftList != giftDialogState.giftListData) {
                GiftListData giftList = giftDialogState.giftListData;
                if (!PatchProxy.proxy(new Object[]{giftList}, liveGiftHonorLevelWidget, LiveGiftHonorLevelWidget.patchRedirect, false, 31666).isSupported && liveGiftHonorLevelWidget.handler != null) {
                    liveGiftHonorLevelWidget.handler.post(new HonorListRunnable(liveGiftHonorLevelWidget, giftList));
                }
                // The setting defaults to false when it is absent, which takes the fetchCurUser
                // path.
                if (GiftSettings.getSettingsManager().getValue(GiftSettingKeys.KEY_CORE_HONOR_WIDGET_USE_NEW_DATA_SOURCE, Boolean.FALSE).booleanValue()) {
                    liveGiftHonorLevelWidget.refreshUserHonor();
                } else {
                    ServiceManager.getService(UserHostService.class).user().fetchCurUser().subscribe(new BaseObserver());
                }
                // The list is recorded even when the handler was null and nothing was posted, so
                // that list is not handled again.
                liveGiftHonorLevelWidget.lastGiftList = giftDialogState.giftListData;
            }
        }
    }
}
