/*
 * Stream filter over account-state values that passes only Login and Logout and drops every other
 * value. Because the checks compare by identity, a null value is dropped as well. One stateless
 * INSTANCE is shared.
 */
package com.bytedance.android.livesdk.feed.viewmodel;

import com.bytedance.android.live.base.model.user.CurrentUser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Predicate;

public final class LoginStatePredicate implements Predicate {
  public static ChangeQuickRedirect patchRedirect;

  static final Predicate INSTANCE = new LoginStatePredicate();

  private LoginStatePredicate() {
  }

  public final boolean test(Object userAccountInfo) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{userAccountInfo}, this, patchRedirect, false, 28445);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    CurrentUser.UserAccountInfo entryInfo = (CurrentUser.UserAccountInfo) userAccountInfo;
    // Login and Logout give the same result; the two branches differ only in which value matched.
    if (entryInfo == CurrentUser.UserAccountInfo.Login) {
      return true;
    } else if (entryInfo == CurrentUser.UserAccountInfo.Logout) {
      return true;
    }
    return false;
  }
}
