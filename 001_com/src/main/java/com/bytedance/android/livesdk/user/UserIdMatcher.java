/*
 * An Rx predicate that keeps only action results for the user id given at construction, for use in
 * a filter. Example: built with 42, a result with userId 42 passes and one with 43 is dropped.
 */
package com.bytedance.android.livesdk.user;

import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Predicate;

/**
 * matches an action result's user id against the expected one
 */
public final class UserIdMatcher implements Predicate<ActionResult> {

  public static ChangeQuickRedirect patchRedirect;
  private final long userId;

  UserIdMatcher(long userId) {
    this.userId = userId;
  }

  @Override public final boolean test(ActionResult actionResult) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{actionResult}, this, patchRedirect, false, 38470);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // A null actionResult throws NullPointerException here.
    if (actionResult.userId == userId) {
      return true;
    }
    return false;
  }
}
