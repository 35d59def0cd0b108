/*
 * Refreshes the GiftTabViewModel each time a Long value arrives on the stream it is subscribed to.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class GiftTabRefreshConsumer implements Consumer {

  public static ChangeQuickRedirect quickRedirect;
  private final GiftTabViewModel viewModel;

  GiftTabRefreshConsumer(GiftTabViewModel viewModel) {
    this.viewModel = viewModel;
  }


  @Override
  public void accept(Object o) {
    if (PatchProxy.proxy(new Object[]{o}, this, quickRedirect, false, 30544).isSupported) {
      return;
    }
    // The Long is passed only to the proxy check; its value never affects the refresh.
    Long time = (Long) o;
    if (!PatchProxy.proxy(new Object[]{time}, viewModel, GiftTabViewModel.quickRedirect, false, 30547).isSupported) {
      viewModel.refresh();
    }
  }
}
