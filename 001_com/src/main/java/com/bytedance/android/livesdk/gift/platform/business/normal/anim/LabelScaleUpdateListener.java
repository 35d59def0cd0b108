/*
 * Drives the split combo animation frame by frame. All three labels grow and shrink together,
 * while the first and second labels move apart diagonally from the third label's starting point
 * and then come back. Each frame writes the offsets into xBounds and yBounds first and then reads
 * them back to place the labels.
 */
package com.bytedance.android.livesdk.gift.platform.business.normal.anim;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.livesdk.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LabelScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final View view;
    final float startY;
    final float startX;
    final ComboAnimator.Bounds xBounds;
    final ComboAnimator.Bounds yBounds;
    final TextView thirdLabel;
    final TextView secondLabel;
    final TextView firstLabel;

    LabelScaleUpdateListener(TextView firstLabel, TextView secondLabel, TextView thirdLabel, ComboAnimator.Bounds xBounds, ComboAnimator.Bounds yBounds, View view, float startX, float startY) {
        this.thirdLabel = thirdLabel;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.xBounds = xBounds;
        this.yBounds = yBounds;
        this.view = view;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float scale;
        if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 30925).isSupported) {
            // This fraction comes after the overshoot interpolator, so it can exceed 1.
            float fraction = animation.getAnimatedFraction();
            // Triangle from 1.0 at fraction 0 up to 1.7 at 0.5 and back to 1.0 at 1; an overshoot
            // fraction of 1.125 gives 0.825, a brief undershoot.
            if (fraction <= 0.5f) {
                scale = 1.0f + (1.4f * fraction);
            } else {
                scale = 2.4f - (1.4f * fraction);
            }
            this.thirdLabel.setScaleX(scale);
            this.thirdLabel.setScaleY(scale);
            this.firstLabel.setScaleX(scale);
            this.firstLabel.setScaleY(scale);
            this.secondLabel.setScaleX(scale);
            this.secondLabel.setScaleY(scale);
            ComboAnimator.Bounds xBounds2 = this.xBounds;
            if (!PatchProxy.proxy(new Object[]{fraction}, this, changeQuickRedirect, false, 30923).isSupported) {
                // The offset rises from 0 to one dp in pixels at fraction 0.5 and falls back to 0
                // at 1; at fraction 0.25 it is half a dp.
                float delta = DensityUtils.dp2px(this.view.getContext(), 1.0f);
                float translationX = fraction <= 0.5f ? delta * fraction * 2.0f : delta - (delta * (fraction - 0.5f) * 2.0f);
                xBounds2.min = this.startX - translationX;
                xBounds2.max = this.startX + translationX;
            }
            ComboAnimator.Bounds yBounds2 = this.yBounds;
            if (!PatchProxy.proxy(new Object[]{fraction}, this, changeQuickRedirect, false, 30924).isSupported) {
                float delta = DensityUtils.dp2px(this.view.getContext(), 1.0f);
                float translationX = fraction <= 0.5f ? delta * fraction * 2.0f : delta - (delta * (fraction - 0.5f) * 2.0f);
                yBounds2.min = this.startY - translationX;
                yBounds2.max = this.startY + translationX;
            }
            // The first label goes up-left and the second down-right of the third label's start,
            // by the same offset on both axes; the third label is only scaled.
            this.firstLabel.setX(this.xBounds.min);
            this.firstLabel.setY(this.yBounds.min);
            this.secondLabel.setX(this.xBounds.max);
            this.secondLabel.setY(this.yBounds.max);
        }
    }
}
