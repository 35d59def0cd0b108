/*
 * Runnable that finishes hiding a LiveGiftComboViewNew: it sets the view's comboState to 2 and
 * calls onHidden with the stored callback, the same two steps LiveGiftComboViewNew$1 takes when
 * its animation ends.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ComboFinishRunnable implements Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  private final Runnable callback;
  
  private final LiveGiftComboViewNew comboView;
  
  public ComboFinishRunnable(LiveGiftComboViewNew comboView, Runnable callback) {
    this.comboView = comboView;
    this.callback = callback;
  }
  
  @Override
  public final void run() {
    // When a patch registered on this runnable takes the call, run returns before touching the
    // view.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30338).isSupported)
      return; 
    // This second check goes through comboView's own redirect, so a patch on the view can take
    // over both the state change and the onHidden call.
    if (!PatchProxy.proxy(new Object[] { this.callback }, this.comboView, LiveGiftComboViewNew.changeQuickRedirect, false, 30367).isSupported) {
      this.comboView.comboState = 2;
      this.comboView.onHidden(this.callback);
    }
  }
}
