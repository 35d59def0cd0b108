/*
 * Maps each UserEntryPair in a stream to its entryInfo field and drops the rest of the pair. A
 * redirect on this class can return a different value instead. Input that is not a UserEntryPair
 * fails the cast.
 */
package com.bytedance.android.livesdk.feed.viewmodel;

import com.bytedance.android.live.base.model.user.UserEntryPair;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

public final class UserIdMapper implements Function {
  public static ChangeQuickRedirect patchRedirect;

  static final Function INSTANCE = new UserIdMapper();

  private UserIdMapper() {
  }

  @Override
  public final Object apply(Object o) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 28444);
    if (result.isSupported) {
      return result.result;
    }
    return ((UserEntryPair) o).entryInfo;
  }
}
