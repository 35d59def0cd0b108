/*
 * Shared RxJava Action kept in INSTANCE whose run has no effect; the private constructor keeps
 * that the only instance, and only a registered patch can give run any behavior.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Action;

public final class SilentAction implements Action {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  static final Action INSTANCE = new SilentAction();
  
  private SilentAction() {}
  
  public final void run() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30346).isSupported)
      return; 
  }
}
