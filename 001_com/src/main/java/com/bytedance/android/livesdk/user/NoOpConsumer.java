/*
 * Provides one shared RxJava Consumer that takes any value and discards it. The private
 * constructor makes the package-visible instance the only object, so any subscribe call that needs
 * a handler can reuse it.
 */
package com.bytedance.android.livesdk.user;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
 * consume the value and do nothing
 */
public final class NoOpConsumer implements Consumer<Object> {

  public static ChangeQuickRedirect patchRedirect;
  static final Consumer<Object> instance = new NoOpConsumer();

  private NoOpConsumer() {
  }

  @Override public final void accept(Object o) {
    PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 38479);
    // no op
  }
}
