/*
 * Shared no-op RxJava Consumer kept in INSTANCE; the private constructor keeps that the only
 * instance, and accept ignores each value, doing nothing unless a registered patch takes the call.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class EmptyConsumer implements Consumer {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  static final Consumer INSTANCE = new EmptyConsumer();
  
  private EmptyConsumer() {}
  
  @Override
  public final void accept(Object value) {
    if (PatchProxy.proxy(new Object[] { value }, this, changeQuickRedirect, false, 30342).isSupported)
      return; 
  }
}
