/*
 * Writes each received LoadState into the view model's stateData. A redirect on this class, or on
 * BaseFeedDataViewModel for the view model, can take the call instead, and stateData then keeps
 * its old value.
 */
package com.bytedance.android.livesdk.feed.viewmodel;

import com.bytedance.android.livesdk.feed.repository.BaseFeedRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
 * the rx subscriber for feed state result
 */
public final class StateValueConsumer implements Consumer {
  public static ChangeQuickRedirect patchRedirect;
  /**
   * the view model
   */
  private final BaseFeedDataViewModel viewModel;

  StateValueConsumer(BaseFeedDataViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override public final void accept(Object o) {
    if (PatchProxy.proxy(new Object[] { o }, this, patchRedirect, false, 28421).isSupported) {
      return;
    }
    // Any value other than a LoadState fails this cast with a ClassCastException.
    BaseFeedRepository.LoadState state = (BaseFeedRepository.LoadState) o;
    if (!PatchProxy.proxy(new Object[] { state }, viewModel, BaseFeedDataViewModel.patchRedirect,
        false, 28426).isSupported) {
      viewModel.stateData.setValue(state);
    }
  }
}
