/*
 * Clears the GiftListViewModel's loading flag when run as an RxJava Action.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Action;

public final class SetNotLoadingOnFinallyAction implements Action {

  public static ChangeQuickRedirect quickRedirect;
  private final GiftListViewModel viewModel;

  SetNotLoadingOnFinallyAction(GiftListViewModel viewModel) {
    this.viewModel = viewModel;
  }


  @Override
  public void run() {
    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 30494).isSupported) {
      return;
    }
    // Assigns false unconditionally, so repeated runs leave the same result.
    viewModel.isLoading = false;
  }
}
