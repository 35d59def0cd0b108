/*
 * Last step of the tab reload chain that FeedSubscriptionConsumer builds. Each list that passed
 * the filters becomes the next value of the view model's tabsSubject. ChangedListPredicate later
 * reads that same value back as the current tabs.
 */
package com.bytedance.android.livesdk.feed.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ListEmitter implements Consumer {
  public static ChangeQuickRedirect patchRedirect;

  private final FeedTabViewModel viewModel;

  ListEmitter(FeedTabViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void accept(Object o) {
    if (PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 28451).isSupported) {
      return;
    }
    List list = (List) o;
    if (!PatchProxy.proxy(new Object[]{list}, viewModel, FeedTabViewModel.patchRedirect, false, 28455).isSupported) {
      viewModel.tabsSubject.onNext(list);
    }
  }
}
