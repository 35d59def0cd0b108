/*
 * Copies each frame of the badge fade-in animator that HonorUpgradeView starts into the badge
 * view's alpha. Frames are skipped while the view is cancelled or while the view's own patch hook
 * takes the call.
 */
package com.bytedance.android.livesdk.honor;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HonorFadeInListener implements AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final HonorUpgradeView view;

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 31889).isSupported) {
            return;
        }
        HonorUpgradeView honorUpgradeView = this.view;
        if (!PatchProxy.proxy(new Object[]{valueAnimator}, honorUpgradeView, HonorUpgradeView.changeQuickRedirect, false, 31898).isSupported && !honorUpgradeView.cancelled) {
            // The cast holds because the animator is built with ofFloat; its values run from 0 to
            // 1 over 300 ms.
            honorUpgradeView.badgeView.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
        }
    }

    HonorFadeInListener(HonorUpgradeView honorUpgradeView) {
        this.view = honorUpgradeView;
    }
}
