/*
 * Shared RxJava Consumer kept in INSTANCE whose accept discards every value; the private
 * constructor keeps that the only instance, and nothing happens unless a registered patch takes
 * the call.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class SilentConsumer implements Consumer {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  static final Consumer INSTANCE = new SilentConsumer();
  
  private SilentConsumer() {}
  
  @Override
  public final void accept(Object value) {
    if (PatchProxy.proxy(new Object[] { value }, this, changeQuickRedirect, false, 30348).isSupported)
      return; 
  }
}
