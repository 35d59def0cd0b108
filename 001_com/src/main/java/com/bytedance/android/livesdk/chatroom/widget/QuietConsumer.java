/*
 * Exposes one shared, stateless no-op Rx consumer for subscriptions whose emitted values need no
 * handling.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

// Ignores every value it receives
public final class QuietConsumer implements Consumer<Object> {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * With the constructor private, this is the only instance, so callers share it rather than
   * allocating new ones.
   */
  static final Consumer<Object> INSTANCE = new QuietConsumer();

  private QuietConsumer() {
  }

  @Override
  public final void accept(Object it) {
    // Whether or not a patch handles the call, nothing else happens.
    if (PatchProxy.proxy(new Object [] { it }, this, changeQuickRedirect, false, 26360).isSupported) {
      return;
    }
  }
}
