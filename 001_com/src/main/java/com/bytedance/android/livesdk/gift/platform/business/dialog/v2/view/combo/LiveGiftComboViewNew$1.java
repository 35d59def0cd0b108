/*
 * Animator listener bound to a LiveGiftComboViewNew and a callback: when the animation ends it
 * sets the view's comboState to 2 and calls onHidden with that callback, the same steps
 * ComboFinishRunnable takes.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo;

import android.animation.Animator;

import com.bytedance.android.livesdk.gift.platform.core.ui.SimpleAnimatorListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LiveGiftComboViewNew$1 extends SimpleAnimatorListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  final LiveGiftComboViewNew this$0;
  
  final Runnable val$callback;
  
  public LiveGiftComboViewNew$1(LiveGiftComboViewNew comboView, Runnable callback) {
    this.this$0 = comboView;
    this.val$callback = callback;
  }
  
  @Override
  public final void onAnimationEnd(Animator animator) {
    if (PatchProxy.proxy(new Object[] { animator }, this, changeQuickRedirect, false, 30349).isSupported)
      return; 
    // Unlike ComboFinishRunnable, no second patch check on the view guards the state change and
    // the onHidden call that follow.
    super.onAnimationEnd(animator);
    this.this$0.comboState = 2;
    this.this$0.onHidden(this.val$callback);
  }
}
