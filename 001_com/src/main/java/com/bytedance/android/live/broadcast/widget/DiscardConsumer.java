/*
 * Singleton Rx Consumer that accepts any value and drops it, for subscriptions whose emissions
 * need no handling; only the PatchProxy hook runs.
 */
package com.bytedance.android.live.broadcast.widget;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class DiscardConsumer implements Consumer<Object> {
  public static ChangeQuickRedirect changeQuickRedirect;
  static final Consumer<Object> instance = new DiscardConsumer();

  private DiscardConsumer() {}

  @Override
  public final void accept(Object value) {
    if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 5272).isSupported) {
    }
  }
}
