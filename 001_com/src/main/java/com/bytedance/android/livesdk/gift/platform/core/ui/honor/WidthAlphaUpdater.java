/*
 * On each animation frame, scales the honor container's width and alpha by the animated fraction
 * f. This widens the container from 0 toward the target width while fading it in. The height is
 * left unchanged.
 */
package com.bytedance.android.livesdk.gift.platform.core.ui.honor;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WidthAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect patchRedirect;

    private final LiveGiftHonorLevelWidget widget;

    private final float targetWidth;

    WidthAlphaUpdater(LiveGiftHonorLevelWidget liveGiftHonorLevelWidget, float targetWidth) {
        this.widget = liveGiftHonorLevelWidget;
        this.targetWidth = targetWidth;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (!PatchProxy.proxy(new Object[]{valueAnimator}, this, patchRedirect, false, 31640).isSupported) {
            LiveGiftHonorLevelWidget liveGiftHonorLevelWidget = this.widget;
            float targetWidth = this.targetWidth;
            if (!PatchProxy.proxy(new Object[]{Float.valueOf(targetWidth), valueAnimator}, liveGiftHonorLevelWidget, LiveGiftHonorLevelWidget.patchRedirect, false, 31679).isSupported) {
                // The animator must produce Float values, or this cast fails.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ViewGroup.LayoutParams layoutParams = liveGiftHonorLevelWidget.honorContainer.getLayoutParams();
                // The width is truncated toward zero. A target of 300 px at f = 0.25 gives 75 px
                // and alpha 0.25, and at f = 0.333 it gives 99 px.
                layoutParams.width = (int) (targetWidth * floatValue);
                liveGiftHonorLevelWidget.honorContainer.setLayoutParams(layoutParams);
                liveGiftHonorLevelWidget.honorContainer.setAlpha(floatValue);
            }
        }
    }
}
