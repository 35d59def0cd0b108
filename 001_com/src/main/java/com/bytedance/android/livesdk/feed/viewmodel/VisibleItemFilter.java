/*
 * Maps a list of FeedItem2 tabs to a new list that keeps, in their order, only the non-null
 * entries whose isValid returns true. The input list is not changed. It runs after
 * NonEmptyListPredicate, so its output can still be empty when no tab is valid.
 */
package com.bytedance.android.livesdk.feed.viewmodel;

import com.bytedance.android.livesdk.feed.model.FeedItem2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public final class VisibleItemFilter implements Function {
  public static ChangeQuickRedirect patchRedirect;

  static final Function INSTANCE = new VisibleItemFilter();

  private VisibleItemFilter() {
  }

  @Override
  public final Object apply(Object o) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 28449);
    if (result.isSupported) {
      return result.result;
    }
    List list = (List) o;
    // If this class's redirect declines, a static redirect on FeedTabViewModel may return its own
    // list in place of the filtered one.
    PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{list}, null, FeedTabViewModel.patchRedirect, true, 28461);
    if (staticResult.isSupported) {
      return (List) staticResult.result;
    }
    List<FeedItem2> tabs = new ArrayList<>();
    for (FeedItem2 tab : (List<FeedItem2>) list) {
      if (tab != null && tab.isValid()) {
        tabs.add(tab);
      }
    }
    return tabs;
  }
}
