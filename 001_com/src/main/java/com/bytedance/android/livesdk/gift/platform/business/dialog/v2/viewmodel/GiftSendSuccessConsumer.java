/*
 * Handles a successful ordinary gift send as an RxJava success consumer. It tags the returned
 * GiftListData with the response log id, passes it to the GiftListViewModel, and logs the send
 * with its elapsed time. It then clears loading and refreshes the view model. Finally, it regroups
 * the sent gift when the new gift group setting is on and the send came from source 1.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel;

import android.os.SystemClock;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.gift.model.GiftListData;
import com.bytedance.android.livesdk.gift.platform.core.GiftLogger;
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class GiftSendSuccessConsumer implements Consumer {

  public static ChangeQuickRedirect quickRedirect;
  private final long giftId;
  private final long count;
  private final long startTime;
  private final int source;
  private final GiftListViewModel viewModel;

  GiftSendSuccessConsumer(GiftListViewModel viewModel, long giftId, long count, long startTime, int source) {
    this.viewModel = viewModel;
    this.giftId = giftId;
    this.count = count;
    this.startTime = startTime;
    this.source = source;
  }


  @Override
  public void accept(Object o) {
    if (PatchProxy.proxy(new Object[]{o}, this, quickRedirect, false, 30489).isSupported) {
      return;
    }
    ApiResponse2 response = (ApiResponse2) o;
    if (!PatchProxy.proxy(new Object[]{Long.valueOf(giftId), Long.valueOf(count), Long.valueOf(startTime), Integer.valueOf(source), response},
            viewModel, GiftListViewModel.quickRedirect, false, 30526).isSupported) {
      ((GiftListData) response.data).logId = response.logId;
      viewModel.updateGiftList((GiftListData) response.data);
      // Elapsed time is uptimeMillis minus the captured startTime; for example, 12000 - 11750
      // gives 250 ms.
      GiftLogger.logSendSuccess(giftId, count, response.logId, SystemClock.uptimeMillis() - startTime);
      viewModel.isLoading = false;
      viewModel.refresh();
      // Calls updateGiftGroup, whereas the airdrop success path calls updateAirdropGiftGroup. The
      // gift is found by id through GiftManager.
      if (LiveSettingKeys.LIVE_NEW_GIFT_GROUP.getValue().booleanValue() && source == 1) {
        viewModel.updateGiftGroup(GiftManager.inst().findGiftById(giftId), 1);
      }
    }
  }
}
