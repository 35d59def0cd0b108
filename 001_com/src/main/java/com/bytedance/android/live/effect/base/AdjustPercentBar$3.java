/*
 * End listener for the percent bar's animation. When the animator finishes, it sets the bar's
 * animationFinished flag, which lets the bar tell a completed animation from one still running.
 */
package com.bytedance.android.live.effect.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AdjustPercentBar$3 extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect patchRedirect;

    final AdjustPercentBar bar;

    AdjustPercentBar$3(AdjustPercentBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, patchRedirect, false, 8868).isSupported) {
            return;
        }
        // The flag is set before the superclass call, so it is already true when the end callback
        // completes.
        bar.animationFinished = true;
        super.onAnimationEnd(animation);
    }
}
