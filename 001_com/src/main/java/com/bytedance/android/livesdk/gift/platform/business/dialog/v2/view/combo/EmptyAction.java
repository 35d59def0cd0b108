/*
 * Shared no-op RxJava Action kept in INSTANCE; the private constructor keeps that the only
 * instance, and run does nothing unless a registered patch takes the call.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Action;

public final class EmptyAction implements Action {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  static final Action INSTANCE = new EmptyAction();
  
  private EmptyAction() {}
  
  public final void run() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30340).isSupported)
      return; 
  }
}
