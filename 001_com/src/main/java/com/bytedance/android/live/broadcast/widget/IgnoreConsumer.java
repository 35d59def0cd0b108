/*
 * Singleton Rx Consumer that drops every value; LinkVideoView passes it as the error callback, so
 * errors on that stream are swallowed rather than reported as undelivered.
 */
package com.bytedance.android.live.broadcast.widget;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class IgnoreConsumer implements Consumer<Object> {
  public static ChangeQuickRedirect changeQuickRedirect;
  static final Consumer<Object> instance = new IgnoreConsumer();

  private IgnoreConsumer() {
  }

  @Override
  public final void accept(Object value) {
    if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 4331).isSupported) {
    }
  }
}
