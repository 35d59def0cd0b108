/*
 * Runnable that moves a target view by the dialog's slide distance with a 300 ms translate
 * animation. The view moves vertically in portrait and horizontally in landscape. Showing moves it
 * from 0 out to the distance, and hiding moves it back to 0.
 */
package com.bytedance.android.live.wallet.dialog;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.bytedance.android.livesdk.LiveDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RechargeDialog$14 implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final boolean show;
    final View target;
    final RechargeDialog dialog;

    RechargeDialog$14(RechargeDialog rechargeDialog, boolean show, View target) {
        this.dialog = rechargeDialog;
        this.show = show;
        this.target = target;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16156).isSupported) {
            TranslateAnimation translateAnimation;
            // Portrait slides vertically, landscape slides horizontally
            if (((LiveDialogFragment) this.dialog).isPortrait) {
                // For example, with slideDistance 200 and show true the view moves from 0 to 200;
                // with show false it moves from 200 to 0.
                float from = this.show ? 0.0F : this.dialog.slideDistance;
                float to = this.show ? this.dialog.slideDistance : 0.0F;
                translateAnimation = new TranslateAnimation(0.0F, 0.0F, from, to);
            } else {
                float from = this.show ? 0.0F : this.dialog.slideDistance;
                float to = this.show ? this.dialog.slideDistance : 0.0F;
                translateAnimation = new TranslateAnimation(from, to, 0.0F, 0.0F);
            }

            translateAnimation.setDuration(300L);
            // setFillAfter keeps the view at its end offset after the animation finishes; without
            // it the view would snap back to its laid-out position.
            translateAnimation.setFillAfter(true);
            this.target.startAnimation(translateAnimation);
        }
    }
}
