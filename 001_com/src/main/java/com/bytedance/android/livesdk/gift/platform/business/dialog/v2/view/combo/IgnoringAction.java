/*
 * Shared RxJava Action kept in INSTANCE that does no work; the private constructor keeps that the
 * only instance, and run returns at once unless a registered patch takes it.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Action;

public final class IgnoringAction implements Action {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  static final Action INSTANCE = new IgnoringAction();
  
  private IgnoringAction() {}
  
  public final void run() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30343).isSupported)
      return; 
  }
}
