/*
 * RxJava Consumer for the success side of a user-list load, the counterpart of LiveErrorConsumer.
 * accept casts the emitted object to a raw List and passes it to the listener's onUsersLoaded,
 * unless its redirect reports isSupported.
 */
package com.ss.android.ugc.aweme.live.livehostimpl;

import com.bytedance.android.live.base.model.user.UserListListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class LiveUserListConsumer implements Consumer {
  public static ChangeQuickRedirect redirect;
  private final UserListListener listener;

  LiveUserListConsumer(UserListListener listener) {
    this.listener = listener;
  }

  public final void accept(Object paramObject) {
    ChangeQuickRedirect changeQuickRedirect = redirect;
    if (PatchProxy.proxy(new Object[] {
          paramObject
        }, this, changeQuickRedirect, false, 131819).isSupported)
      return;
    // The raw List cast is unchecked, so the element types are not verified here.
    this.listener.onUsersLoaded((List)paramObject);
  }
}
