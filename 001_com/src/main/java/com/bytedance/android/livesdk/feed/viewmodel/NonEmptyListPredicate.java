/*
 * Drops lists that Lists.isEmpty reports as empty, so that VisibleItemFilter and the later steps
 * get lists with entries. Before it checks, its own redirect and then a static redirect on
 * FeedTabViewModel may decide the result.
 */
package com.bytedance.android.livesdk.feed.viewmodel;

import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Predicate;

import java.util.List;

public final class NonEmptyListPredicate implements Predicate {
  public static ChangeQuickRedirect patchRedirect;

  static final Predicate INSTANCE = new NonEmptyListPredicate();

  private NonEmptyListPredicate() {
  }

  public final boolean test(Object o) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 28448);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    List list = (List) o;
    // The target is null and the flag is true here, which matches a static redirect on
    // FeedTabViewModel rather than one on an instance.
    PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{list}, null, FeedTabViewModel.patchRedirect, true, 28464);
    if (staticResult.isSupported) {
      return (Boolean) staticResult.result;
    }
    return !Lists.isEmpty(list);
  }
}
