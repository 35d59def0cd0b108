/*
 * Shared singleton error consumer for the preview subscription. It casts the Rx error to Throwable
 * and logs it under the StartLivePreviewFragment tag.
 */
package com.bytedance.android.live.broadcast.preview;

import com.bytedance.android.live.core.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
  public static ChangeQuickRedirect patchRedirect;
  static final Consumer INSTANCE = new ErrorLogConsumer();

  private ErrorLogConsumer() {
  }

  @Override
  public final void accept(Object value) {
    if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 3583).isSupported) {
      return;
    }
    Throwable exception = (Throwable) value;
    // This second check goes through CaptureStatusListener's static patch redirect, so a patch
    // there can suppress the logging without replacing this class.
    if (!PatchProxy.proxy(new Object[]{exception}, null, CaptureStatusListener.patchRedirect, true, 3584).isSupported) {
      LiveLogger.error("StartLivePreviewFragment", exception);
    }
  }
}
