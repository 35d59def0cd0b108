/*
 * Writes each received list into the view model's itemsData with setValue. If this class's
 * redirect or the view model's redirect takes the call, itemsData is left unchanged.
 */
package com.bytedance.android.livesdk.feed.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * the observer that posts a feed list to the view model
 */
public final class ListValueConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
  /**
   * the feed view model
   */
  private final BaseFeedDataViewModel viewModel;

  ListValueConsumer(BaseFeedDataViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override public final void accept(Object o) {
    if (PatchProxy.proxy(new Object[] { o }, this, patchRedirect, false, 28419).isSupported) {
      return;
    }
    // A value that is not a List fails this cast with a ClassCastException.
    List list = (List) o;
    if (!PatchProxy.proxy(new Object[] { list }, viewModel, BaseFeedDataViewModel.patchRedirect,
        false, 28425).isSupported) {
      viewModel.itemsData.setValue(list);
    }
  }
}
