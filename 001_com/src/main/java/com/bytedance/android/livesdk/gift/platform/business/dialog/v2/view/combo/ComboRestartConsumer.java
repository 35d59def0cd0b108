/*
 * RxJava consumer that restarts the combo view's hide countdown each time an item arrives, calling
 * restartHideCountDown with the stored callback and true.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ComboRestartConsumer implements Consumer {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  private final Runnable callback;
  
  private final LiveGiftComboViewNew comboView;
  
  ComboRestartConsumer(LiveGiftComboViewNew comboView, Runnable callback) {
    this.comboView = comboView;
    this.callback = callback;
  }
  
  @Override
  public final void accept(Object value) {
    if (PatchProxy.proxy(new Object[] { value }, this, changeQuickRedirect, false, 30347).isSupported)
      return; 
    // Each item must be a Long or the cast throws; the tick is passed only to the patch check and
    // never reaches restartHideCountDown, so the emitted value does not change what happens.
    Long tick = (Long) value;
    if (!PatchProxy.proxy(new Object[] { this.callback, tick }, this.comboView, LiveGiftComboViewNew.changeQuickRedirect, false, 30370).isSupported) {
      this.comboView.restartHideCountDown(this.callback, true);
    }
  }
}
