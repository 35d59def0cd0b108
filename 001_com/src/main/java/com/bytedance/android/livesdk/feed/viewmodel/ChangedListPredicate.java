/*
 * Filters a stream of tab lists so that only lists different from the view model's current tabs
 * pass. It reads the latest value of the view model's tabsSubject and compares it with the new
 * list through tabComparator. In the reload chain built by FeedSubscriptionConsumer it runs after
 * VisibleItemFilter, so it compares lists that hold only valid tabs.
 */
package com.bytedance.android.livesdk.feed.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Predicate;

import java.util.List;

public final class ChangedListPredicate implements Predicate {
  public static ChangeQuickRedirect patchRedirect;

  private final FeedTabViewModel viewModel;

  ChangedListPredicate(FeedTabViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public final boolean test(Object o) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 28450);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    List list = (List) o;
    // If this class's redirect declines, the view model's redirect may still supply the answer
    // before the comparison runs.
    PatchProxyResult viewModelResult = PatchProxy.proxy(new Object[]{list}, viewModel, FeedTabViewModel.patchRedirect, false, 28460);
    if (viewModelResult.isSupported) {
      return (Boolean) viewModelResult.result;
    }
    // pass only when the tabs differ from the current ones
    return !viewModel.tabComparator.areListsEqual(list, (List) viewModel.tabsSubject.getValue());
  }
}
