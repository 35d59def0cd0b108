/*
 * Handles a successful airdrop gift send as an RxJava success consumer. It stamps the response's
 * log id onto the returned GiftListData and feeds that list to the GiftListViewModel. It then logs
 * the elapsed send time, clears loading, refreshes, and may regroup the airdrop gift. Last, it
 * logs the airdrop send result with the log id and no error.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel;

import android.os.SystemClock;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.gift.model.Gift;
import com.bytedance.android.livesdk.gift.model.GiftListData;
import com.bytedance.android.livesdk.gift.platform.airdropgift.AirDropGiftConfig;
import com.bytedance.android.livesdk.gift.platform.airdropgift.stats.AirdropGiftStats;
import com.bytedance.android.livesdk.gift.platform.core.GiftLogger;
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class AirdropGiftSendSuccessConsumer implements Consumer {
  public static ChangeQuickRedirect quickRedirect;
  private final long giftId;
  private final long count;
  /**
   * Compared against SystemClock.uptimeMillis(), so it must come from the same clock; a start of
   * 5000 and a finish of 5320 log 320 ms.
   */
  private final long startTime;
  private final int source;

  private final AirDropGiftConfig config;
  private final Gift gift;
  private final GiftListViewModel viewModel;

  AirdropGiftSendSuccessConsumer(GiftListViewModel viewModel, long giftId, long count, long startTime, int source, AirDropGiftConfig config, Gift gift) {
    this.viewModel = viewModel;
    this.giftId = giftId;
    this.count = count;
    this.startTime = startTime;
    this.source = source;
    this.config = config;
    this.gift = gift;
  }

  @Override
  public void accept(Object o) {
    if (PatchProxy.proxy(new Object[]{o}, this, quickRedirect, false, 30492).isSupported) {
      return;
    }
    ApiResponse2 response = (ApiResponse2) o;
    if (!PatchProxy.proxy(new Object[]{Long.valueOf(giftId), Long.valueOf(count), Long.valueOf(startTime), Integer.valueOf(source), config, gift, response},
            viewModel, GiftListViewModel.quickRedirect, false, 30514).isSupported) {
      ((GiftListData) response.data).logId = response.logId;
      // The log id is copied onto the data just above, so the view model receives a list already
      // tagged with it.
      viewModel.updateGiftList((GiftListData) response.data);
      GiftLogger.logSendSuccess(giftId, count, response.logId, SystemClock.uptimeMillis() - startTime);
      viewModel.isLoading = false;
      viewModel.refresh();
      // Regrouping runs only when the LIVE_NEW_GIFT_GROUP setting is on and source equals 1. The
      // gift is looked up again by id through GiftManager rather than taken from the captured
      // gift.
      if (LiveSettingKeys.LIVE_NEW_GIFT_GROUP.getValue().booleanValue() && source == 1) {
        viewModel.updateAirdropGiftGroup(GiftManager.inst().findGiftById(giftId), 1);
      }
      // Runs last, after the list update and refresh. gift.airdropInfo is read here, so gift must
      // be non-null.
      AirdropGiftStats.logSendResult(config, gift.airdropInfo, giftId, response.logId, null);
    }
  }
}
