/*
 * Handles a failed airdrop gift send as an RxJava error consumer. It hands the error to the
 * GiftListViewModel, logs the failure and the airdrop send result, and clears the view model's
 * loading flag. For two specific ApiException codes it also posts ViewModelEvent(1, null) and
 * stores status 2 under "data_airdrop_gift_status". Each instance carries the gift id, count,
 * airdrop config and gift captured when it was built.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel;

import com.bytedance.android.live.base.exception.ApiException;
import com.bytedance.android.livesdk.gift.model.Gift;
import com.bytedance.android.livesdk.gift.platform.airdropgift.AirDropGiftConfig;
import com.bytedance.android.livesdk.gift.platform.airdropgift.stats.AirdropGiftStats;
import com.bytedance.android.livesdk.gift.platform.core.GiftLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class AirdropGiftSendErrorConsumer implements Consumer {
  public static ChangeQuickRedirect quickRedirect;
  private final long giftId;
  private final long count;
  private final AirDropGiftConfig config;
  private final Gift gift;
  private final GiftListViewModel viewModel;

  AirdropGiftSendErrorConsumer(GiftListViewModel viewModel, long giftId, long count, AirDropGiftConfig config, Gift gift) {
    this.viewModel = viewModel;
    this.giftId = giftId;
    this.count = count;
    this.config = config;
    this.gift = gift;
  }

  @Override
  public void accept(Object o) {
    // When PatchProxy.proxy reports the call as supported, accept returns at once and none of the
    // handling below runs.
    if (PatchProxy.proxy(new Object[]{o}, this, quickRedirect, false, 30493).isSupported) {
      return;
    }
    Throwable throwable = (Throwable) o;
    if (!PatchProxy.proxy(new Object[]{Long.valueOf(giftId), Long.valueOf(count), config, gift, throwable},
            viewModel, GiftListViewModel.quickRedirect, false, 30512).isSupported) {
      viewModel.handleSendError((Exception) throwable);
      GiftLogger.logSendFailure(giftId, count, throwable);
      // A failed send has no response, so a null log id is passed and the throwable is given
      // instead.
      AirdropGiftStats.logSendResult(config, gift.airdropInfo, giftId, null, throwable);
      // The loading flag is cleared on every failure, whether or not the error turns out to be an
      // ApiException.
      viewModel.isLoading = false;
      if (throwable instanceof ApiException) {
        int errorCode = ((ApiException) throwable).getErrorCode();
        // For these server error codes, post an event and update the airdrop gift status.
        if (errorCode == 4014014 || errorCode == 4014015) {
          viewModel.postEvent(new ViewModelEvent(1, null));
          // dataCenter may be null; in that case only the event is posted and no status is stored.
          if (viewModel.dataCenter != null) {
            viewModel.dataCenter.put("data_airdrop_gift_status", Integer.valueOf(2));
          }
        }
      }
    }
  }
}
