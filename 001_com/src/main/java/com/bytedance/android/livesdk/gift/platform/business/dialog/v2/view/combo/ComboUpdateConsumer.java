/*
 * RxJava consumer that forwards each emitted value, cast to Long, to the combo view's updateCombo
 * together with the stored callback.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ComboUpdateConsumer implements Consumer {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  private final Runnable callback;
  
  private final LiveGiftComboViewNew comboView;
  
  ComboUpdateConsumer(LiveGiftComboViewNew comboView, Runnable callback) {
    this.comboView = comboView;
    this.callback = callback;
  }
  
  @Override
  public final void accept(Object value) throws Exception {
    if (PatchProxy.proxy(new Object[] { value }, this, changeQuickRedirect, false, 30344).isSupported)
      return; 
    // Unlike the other combo consumers, no second patch check on comboView guards this call; a
    // value that is not a Long makes the cast throw.
    this.comboView.updateCombo(this.callback, (Long) value);
  }
}
