/*
 * Shared RxJava Consumer kept in INSTANCE that drops each value it gets; the private constructor
 * keeps that the only instance, and only a registered patch can make accept do anything.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class IgnoringConsumer implements Consumer {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  static final Consumer INSTANCE = new IgnoringConsumer();
  
  private IgnoringConsumer() {}
  
  @Override
  public final void accept(Object value) {
    if (PatchProxy.proxy(new Object[] { value }, this, changeQuickRedirect, false, 30345).isSupported)
      return; 
  }
}
