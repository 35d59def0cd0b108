/*
 * Click listener bound to one holder and the item it showed at bind time; onClick routes the tap
 * three ways. Exclusive items hand a non-empty extra text to ActionHandler. Otherwise, with a
 * view-model manager, the holder sends a ViewModelEvent of type 6, and if that returns true and
 * the item wraps a Gift, GiftDialogHelper handles the click for the current room. With no manager,
 * the holder's listener gets onGiftClick if it is set.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.v1style;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.action.ActionHandler;
import com.bytedance.android.livesdk.gift.model.Gift;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.GiftDialogHelper;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.ViewModelEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GiftItemClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect changeRedirect;
  private final BasePanelViewHolderV1 holder;
  private final GiftItemBase item;

  GiftItemClickListener(BasePanelViewHolderV1 basePanelViewHolderV1, GiftItemBase giftItemBase) {
    this.holder = basePanelViewHolderV1;
    this.item = giftItemBase;
  }

  @Override
  public final void onClick(View view) {
    if (!PatchProxy.proxy(new Object[]{view}, this, changeRedirect, false, 29883).isSupported) {
      BasePanelViewHolderV1 basePanelViewHolderV1 = this.holder;
      GiftItemBase giftItemBase = this.item;
      if (!PatchProxy.proxy(new Object[]{giftItemBase, view}, basePanelViewHolderV1, BasePanelViewHolderV1.changeRedirect, false, 29888).isSupported) {
        // Exclusive items never reach the view model or the listener, even when their extra text
        // is empty.
        if (giftItemBase.isExclusive()) {
          if (!TextUtils.isEmpty(giftItemBase.getExtraText())) {
            ActionHandler.getInstance().handle(giftItemBase.getExtraText());
          }
        } else if (basePanelViewHolderV1.viewModelManager != null) {
          // Items whose data is not a Gift send the event and stop there.
          if (basePanelViewHolderV1.viewModelManager.sendEvent(new ViewModelEvent(6, giftItemBase)) && giftItemBase.data instanceof Gift) {
            GiftDialogHelper.handleGiftClick(ServiceManager.getService(RoomService2.class).getCurrentRoom(), (Gift) giftItemBase.data);
          }
        } else if (basePanelViewHolderV1.listener != null) {
          basePanelViewHolderV1.listener.onGiftClick(giftItemBase);
        }
      }
    }
  }
}
