/*
 * Stateless consumer shared through one INSTANCE, for subscribers that need a value handler where
 * nothing should happen.
 */
package com.bytedance.android.livesdk.feed.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
 * the consumer that ignores its value
 */
public final class IdleConsumer implements Consumer {
  public static ChangeQuickRedirect patchRedirect;

  static final Consumer INSTANCE = new IdleConsumer();

  private IdleConsumer() {
  }

  @Override
  public final void accept(Object o) {
    // Only the redirect hook runs, and its result is discarded.
    PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 28453);
  }
}
