/*
 * Closes its LuckyBoxDialog when an animator finishes, but only if the dialog's
 * closeAfterAnimation flag is true at that moment.
 */
package com.bytedance.android.livesdk.official.red;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AnimationEndListener extends AnimatorListenerAdapter {
   final LuckyBoxDialog dialog;
   public static ChangeQuickRedirect redirector;

   AnimationEndListener(LuckyBoxDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      ChangeQuickRedirect redirect = redirector;
      // A Robust patch that reports the call as supported replaces the whole body, so neither the
      // flag check nor the close runs.
      if (!PatchProxy.proxy(new Object[]{animator}, this, redirect, false, 36069).isSupported) {
         if (this.dialog.closeAfterAnimation) {
            this.dialog.close();
         }
      }
   }
}
