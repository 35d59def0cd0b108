/*
 * Error handler for Rx subscriptions that passes each received Throwable to Logger.throwException,
 * unless this class's redirect takes the call. It holds no state, so one shared INSTANCE serves
 * every subscriber.
 */
package com.bytedance.android.livesdk.feed.viewmodel;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ErrorThrowingConsumer implements Consumer {
  public static ChangeQuickRedirect patchRedirect;

  static final Consumer INSTANCE = new ErrorThrowingConsumer();

  private ErrorThrowingConsumer() {
  }

  @Override
  public final void accept(Object throwable) {
    if (PatchProxy.proxy(new Object[]{throwable}, this, patchRedirect, false, 28452).isSupported) {
      return;
    }
    Logger.throwException((Throwable) throwable);
  }
}
