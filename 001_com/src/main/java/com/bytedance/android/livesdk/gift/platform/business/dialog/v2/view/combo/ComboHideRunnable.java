/*
 * Runnable that asks a LiveGiftComboViewNew to hide its combo by passing the stored callback and
 * false to hideCombo.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ComboHideRunnable implements Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  private final Runnable callback;
  
  private final LiveGiftComboViewNew comboView;
  
  ComboHideRunnable(LiveGiftComboViewNew comboView, Runnable callback) {
    this.comboView = comboView;
    this.callback = callback;
  }
  
  @Override
  public final void run() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30339).isSupported)
      return; 
    // This second check goes through comboView's own redirect, so a patch registered on the view
    // can take over the hideCombo call; otherwise hideCombo runs directly.
    if (!PatchProxy.proxy(new Object[] { this.callback }, this.comboView, LiveGiftComboViewNew.changeQuickRedirect, false, 30358).isSupported) {
      this.comboView.hideCombo(this.callback, false);
    }
  }
}
