/*
 * Update listener for the percent bar's animation. On each frame it turns the animator's fraction
 * into an interpolated progress value, stores it on the bar and requests a redraw, so that onDraw
 * can use it.
 */
package com.bytedance.android.live.effect.base;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AdjustPercentBar$2 implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect patchRedirect;

    final int startValue;
    final int endValue;
    final AdjustPercentBar bar;

    AdjustPercentBar$2(AdjustPercentBar bar, int startValue, int endValue) {
        this.bar = bar;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, patchRedirect, false, 8867).isSupported) {
            return;
        }
        float value = (float) animator.getAnimatedValue();
        // For example, start 20, end 80 and fraction 0.5 give 20 + 60 × 0.5 = 50. The int cast
        // truncates, so 0.99 gives 79, not 80.
        bar.animatedProgress = (int) (startValue + (endValue - startValue) * value);
        bar.invalidate();
    }
}
