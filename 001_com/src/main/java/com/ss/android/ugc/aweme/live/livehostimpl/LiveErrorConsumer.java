/*
 * RxJava Consumer for the error side of a user-list load. accept casts the emitted object to
 * Throwable and passes it to the listener's onLoadFailed, unless its redirect reports isSupported.
 */
package com.ss.android.ugc.aweme.live.livehostimpl;

import com.bytedance.android.live.base.model.user.UserListListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LiveErrorConsumer implements Consumer {
  public static ChangeQuickRedirect redirect;
  /**
   * accept calls this listener with no null check, so it must be set.
   */
  private final UserListListener listener;

  LiveErrorConsumer(UserListListener listener) {
    this.listener = listener;
  }

  public final void accept(Object paramObject) {
    ChangeQuickRedirect changeQuickRedirect = redirect;
    if (PatchProxy.proxy(new Object[] {
          paramObject
        }, this, changeQuickRedirect, false, 131821).isSupported)
      return;
    this.listener.onLoadFailed((Throwable)paramObject);
  }
}
