/*
 * Stores each received LoadState in the view model's resultData. StateValueConsumer writes the
 * same type into stateData, and the two differ only in the target field. If this class's redirect
 * or the view model's redirect takes the call, resultData is left unchanged.
 */
package com.bytedance.android.livesdk.feed.viewmodel;

import com.bytedance.android.livesdk.feed.repository.BaseFeedRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
 * the rx subscriber for feed item result
 */
public final class ResultValueConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
  private final BaseFeedDataViewModel viewModel;

  ResultValueConsumer(BaseFeedDataViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override public final void accept(Object o) {
    if (PatchProxy.proxy(new Object[] { o }, this, patchRedirect, false, 28420).isSupported) {
      return;
    }
    BaseFeedRepository.LoadState state = (BaseFeedRepository.LoadState) o;
    if (!PatchProxy.proxy(new Object[] { state }, viewModel, BaseFeedDataViewModel.patchRedirect,
        false, 28440).isSupported) {
      viewModel.resultData.setValue(state);
    }
  }
}
