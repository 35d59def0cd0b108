/*
 * Click handler for one gift-group item in a LiveGiftGroupView row. It keeps the holder and the
 * GiftGroupInfo it was built with. On a tap it logs the click with the room, the group view's
 * listener and the group count. It then posts a ViewModelEvent with code 10, carrying that same
 * GiftGroupInfo, to the group view's viewModelManager.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar;

import android.view.View;

import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.GiftDialogLogHelper;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.ViewModelEvent;
import com.bytedance.android.livesdk.gift.platform.core.response.GiftGroupInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GiftGroupClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveGiftGroupView.LiveGiftGroupViewHolder holder;
    private final GiftGroupInfo item;

    GiftGroupClickListener(LiveGiftGroupView.LiveGiftGroupViewHolder liveGiftGroupViewHolder, GiftGroupInfo giftGroupInfo) {
        this.holder = liveGiftGroupViewHolder;
        this.item = giftGroupInfo;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 30386).isSupported) {
            return;
        }
        LiveGiftGroupView.LiveGiftGroupViewHolder viewHolder = this.holder;
        GiftGroupInfo giftGroupInfo = this.item;
        // A patch registered on the holder class can replace the logging and event step below,
        // even after this listener's own check has passed.
        if (!PatchProxy.proxy(new Object[]{giftGroupInfo, view}, viewHolder, LiveGiftGroupView.LiveGiftGroupViewHolder.patchRedirect, false, 30387).isSupported) {
            GiftDialogLogHelper.logGroupClick(viewHolder.groupView.room, viewHolder.groupView.listener, giftGroupInfo.groupCount);
            // With no view model manager attached, the event is skipped but the click has still
            // been logged.
            if (viewHolder.groupView.viewModelManager != null) {
                viewHolder.groupView.viewModelManager.sendEvent(new ViewModelEvent(10, giftGroupInfo));
            }
        }
    }
}
