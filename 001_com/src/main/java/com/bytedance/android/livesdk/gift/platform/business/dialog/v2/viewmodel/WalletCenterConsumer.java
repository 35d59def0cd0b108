/*
 * On each WalletEvent, asks the wallet service's wallet center to sync; the event's contents are
 * never read.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.wallet.IWalletService;
import com.bytedance.android.livesdk.event.WalletEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class WalletCenterConsumer implements Consumer {

  public static ChangeQuickRedirect quickRedirect;

  /**
   * Holds no state, so one shared instance serves all subscriptions; the private constructor
   * prevents others.
   */
  static final Consumer INSTANCE = new WalletCenterConsumer();

  private WalletCenterConsumer() {
  }


  @Override
  public void accept(Object o) {
    if (PatchProxy.proxy(new Object[]{o}, this, quickRedirect, false, 30543).isSupported) {
      return;
    }
    WalletEvent event = (WalletEvent) o;
    if (!PatchProxy.proxy(new Object[]{event}, null, GiftTabViewModel.quickRedirect, true, 30549).isSupported) {
      // The wallet service is looked up through ServiceManager on every event rather than cached.
      ServiceManager.getService(IWalletService.class).walletCenter().sync();
    }
  }
}
