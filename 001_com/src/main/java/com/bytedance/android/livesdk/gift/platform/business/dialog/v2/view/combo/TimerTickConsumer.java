/*
 * RxJava consumer driven by a timer: each tick adds 1000 ms to the combo view's countDownMillis
 * and then has the view refresh through updateCountDown with the stored callback.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class TimerTickConsumer implements Consumer {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  private final Runnable callback;
  
  private final LiveGiftComboViewNew comboView;
  
  TimerTickConsumer(LiveGiftComboViewNew comboView, Runnable callback) {
    this.comboView = comboView;
    this.callback = callback;
  }
  
  @Override
  public final void accept(Object value) {
    if (PatchProxy.proxy(new Object[] { value }, this, changeQuickRedirect, false, 30341).isSupported)
      return; 
    Long tick = (Long) value;
    if (!PatchProxy.proxy(new Object[] { this.callback, tick }, this.comboView, LiveGiftComboViewNew.changeQuickRedirect, false, 30356).isSupported) {
      // The emitted tick value plays no part in the sum, so the total depends only on how many
      // ticks arrive: three ticks raise countDownMillis by 3000.
      this.comboView.countDownMillis += 1000L;
      this.comboView.updateCountDown(this.callback);
    }
  }
}
