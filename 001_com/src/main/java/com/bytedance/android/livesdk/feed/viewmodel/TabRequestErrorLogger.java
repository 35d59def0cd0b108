/*
 * Error handler that logs each Throwable through LiveLogger.error under the tag "Tab Request" and
 * does not rethrow it, unlike ErrorThrowingConsumer. Its own redirect and then a static redirect
 * on FeedTabViewModel may take the call first.
 */
package com.bytedance.android.livesdk.feed.viewmodel;

import com.bytedance.android.live.core.log.LiveLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class TabRequestErrorLogger implements Consumer {
  public static ChangeQuickRedirect patchRedirect;

  static final Consumer INSTANCE = new TabRequestErrorLogger();

  private TabRequestErrorLogger() {
  }

  @Override
  public final void accept(Object o) {
    if (PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 28446).isSupported) {
      return;
    }
    Throwable throwable = (Throwable) o;
    if (!PatchProxy.proxy(new Object[]{throwable}, null, FeedTabViewModel.patchRedirect, true, 28456).isSupported) {
      LiveLogger.error("Tab Request", throwable);
    }
  }
}
