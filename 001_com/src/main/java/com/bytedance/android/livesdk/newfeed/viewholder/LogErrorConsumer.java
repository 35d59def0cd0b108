/*
 * Stateless Rx error consumer that casts each emission to Throwable and logs it under the
 * LargePreViewLiveViewHolder tag, unless a patch proxy claims the call; one shared instance is
 * exposed as NOOP.
 */
package com.bytedance.android.livesdk.newfeed.viewholder;

import com.bytedance.android.live.core.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
 * Logs the received error.
 */
public final class LogErrorConsumer implements Consumer {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Shared instance; the private constructor keeps it the only one.
   */
  static final Consumer NOOP = new LogErrorConsumer();


  private LogErrorConsumer() {
  }

  @Override public void accept(final Object throwable) {
    if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 35823).isSupported) {
      return;
    }
    Throwable error = (Throwable) throwable;
    if (!PatchProxy.proxy(new Object[]{error}, null, LargePreviewLiveViewHolder.changeQuickRedirect, true, 35841).isSupported) {
      LiveLogger.error("LargePreViewLiveViewHolder", error);
    }
  }
}
