/*
 * Handles a failed ordinary gift send as an RxJava error consumer. The error goes to the
 * GiftListViewModel's handleSendError, the failure is logged with the captured gift id and count,
 * and the loading flag is cleared. Unlike the airdrop variant, it records no airdrop stats and
 * checks no error codes.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel;

import com.bytedance.android.livesdk.gift.platform.core.GiftLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class GiftSendErrorConsumer implements Consumer {

  public static ChangeQuickRedirect quickRedirect;
  private final long giftId;
  private final long count;
  private final GiftListViewModel viewModel;

  GiftSendErrorConsumer(GiftListViewModel viewModel, long giftId, long count) {
    this.viewModel = viewModel;
    this.giftId = giftId;
    this.count = count;
  }

  @Override
  public void accept(Object o) {
    if (PatchProxy.proxy(new Object[]{o}, this, quickRedirect, false, 30490).isSupported) {
      return;
    }
    Throwable throwable = (Throwable) o;
    if (!PatchProxy.proxy(new Object[]{Long.valueOf(giftId), Long.valueOf(count), throwable},
            viewModel, GiftListViewModel.quickRedirect, false, 30501).isSupported) {
      viewModel.handleSendError((Exception) throwable);
      GiftLogger.logSendFailure(giftId, count, throwable);
      // Cleared last, after both the error handling and the failure log.
      viewModel.isLoading = false;
    }
  }
}
