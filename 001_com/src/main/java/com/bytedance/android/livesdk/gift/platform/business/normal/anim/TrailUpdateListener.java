/*
 * Drives the trail combo animation frame by frame. It scales the whole view with a stronger pulse
 * than the split animation. It also stores in xBounds and yBounds a box centred on startX and
 * startY, using the same one-dp triangle offset.
 */
package com.bytedance.android.livesdk.gift.platform.business.normal.anim;

import android.animation.ValueAnimator;
import android.view.View;

import com.bytedance.android.livesdk.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TrailUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final View view;
    final float startY;
    final float startX;
    final ComboAnimator.Bounds xBounds;
    final ComboAnimator.Bounds yBounds;

    TrailUpdateListener(View view, ComboAnimator.Bounds xBounds, float startX, ComboAnimator.Bounds yBounds, float startY) {
        this.view = view;
        this.xBounds = xBounds;
        this.startX = startX;
        this.yBounds = yBounds;
        this.startY = startY;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ChangeQuickRedirect changeQuickRedirect = TrailUpdateListener.changeQuickRedirect;
        if (!(PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 30928).isSupported)) {
            float animatedFraction = valueAnimator.getAnimatedFraction();
            // Peaks at 2.6x at fraction 0.5 and returns to 1.0 at 1; both branches give 2.6 at 0.5
            // (1 + 1.6 = 4.2 - 1.6), so the pulse has no jump.
            float scale = animatedFraction <= 0.5f ? 1.0f + (animatedFraction * 3.2f) : 4.2f - (3.2f * animatedFraction);
            this.view.setScaleX(scale);
            this.view.setScaleY(scale);
            ComboAnimator.Bounds bounds1 = this.xBounds;
            if (!PatchProxy.proxy(new Object[]{animatedFraction}, this, TrailUpdateListener.changeQuickRedirect, false, 30926).isSupported) {
                float offset3 = DensityUtils.dp2px(this.view.getContext(), 1.0f);
                // Half-width of the box: 0 at both ends and one dp in pixels at 0.5; for example,
                // 2 px at fraction 0.25 when one dp is 4 px.
                float animatedFraction1 = animatedFraction <= 0.5f ? offset3 * animatedFraction * 2.0f : offset3 - ((animatedFraction - 0.5f) * offset3 * 2.0f);
                bounds1.min = this.startX - animatedFraction1;
                bounds1.max = this.startX + animatedFraction1;
            }
            ComboAnimator.Bounds bounds2 = this.yBounds;
            if (!PatchProxy.proxy(new Object[]{animatedFraction}, this, TrailUpdateListener.changeQuickRedirect, false, 30927).isSupported) {
                float offset4 = DensityUtils.dp2px(this.view.getContext(), 1.0f);
                float animatedFraction2 = animatedFraction <= 0.5f ? offset4 * animatedFraction * 2.0f : offset4 - ((animatedFraction - 0.5f) * offset4 * 2.0f);
                bounds2.min = this.startY - animatedFraction2;
                bounds2.max = this.startY + animatedFraction2;
            }
        }
    }
}
