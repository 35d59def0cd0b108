/*
 * On each account-state event, it starts a new reload of the tab list. Items from tabRepository
 * pass through NonEmptyListPredicate, VisibleItemFilter and ChangedListPredicate, move to the
 * Android main thread, and reach ListEmitter, which pushes them into the view model's tabsSubject.
 * Errors go to ErrorThrowingConsumer, and the view model's addDisposable takes the subscription.
 */
package com.bytedance.android.livesdk.feed.viewmodel;

import com.bytedance.android.live.base.model.user.CurrentUser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public final class FeedSubscriptionConsumer implements Consumer {
  public static ChangeQuickRedirect patchRedirect;

  private final FeedTabViewModel viewModel;

  FeedSubscriptionConsumer(FeedTabViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void accept(Object o) {
    if (PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 28447).isSupported) {
      return;
    }
    CurrentUser.UserAccountInfo userAccountInfo = (CurrentUser.UserAccountInfo) o;
    // The account value only reaches the view model's redirect, and two redirect checks must both
    // decline before the reload is set up.
    if (!PatchProxy.proxy(new Object[]{userAccountInfo}, viewModel, FeedTabViewModel.patchRedirect, false, 28457).isSupported) {
      if (!PatchProxy.proxy(new Object[0], viewModel, FeedTabViewModel.patchRedirect, false, 28462).isSupported) {
        // reload the tabs and publish them when they changed
        viewModel.addDisposable(viewModel.tabRepository.observeItems()
            .filter(NonEmptyListPredicate.INSTANCE)
            .map(VisibleItemFilter.INSTANCE)
            .filter(new ChangedListPredicate(viewModel))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ListEmitter(viewModel), ErrorThrowingConsumer.INSTANCE));
      }
    }
  }
}
