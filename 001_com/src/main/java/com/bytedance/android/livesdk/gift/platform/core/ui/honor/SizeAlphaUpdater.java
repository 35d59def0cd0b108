/*
 * On each animation frame, sizes and fades the honor container and two views from one animated
 * fraction f. The height grows from 4 dp to 14 dp. The width shrinks from the full width less 12
 * dp down to the minimum width. The fade-in view and the container follow f, while the fade-out
 * view follows 1 - f.
 */
package com.bytedance.android.livesdk.gift.platform.core.ui.honor;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SizeAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect patchRedirect;

    private final LiveGiftHonorLevelWidget widget;

    private final float fullWidth;

    private final float minWidth;

    SizeAlphaUpdater(LiveGiftHonorLevelWidget liveGiftHonorLevelWidget, float fullWidth, float minWidth) {
        this.widget = liveGiftHonorLevelWidget;
        this.fullWidth = fullWidth;
        this.minWidth = minWidth;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (!PatchProxy.proxy(new Object[]{valueAnimator}, this, patchRedirect, false, 31641).isSupported) {
            LiveGiftHonorLevelWidget liveGiftHonorLevelWidget = this.widget;
            float fullWidth = this.fullWidth;
            float minWidth = this.minWidth;
            if (!PatchProxy.proxy(new Object[]{Float.valueOf(fullWidth), Float.valueOf(minWidth), valueAnimator}, liveGiftHonorLevelWidget, LiveGiftHonorLevelWidget.patchRedirect, false, 31676).isSupported) {
                // The animator must produce Float values, or this cast fails.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ViewGroup.LayoutParams layoutParams = liveGiftHonorLevelWidget.honorContainer.getLayoutParams();
                // The 10 dp part is truncated to whole pixels before scaling. At density 2 and f =
                // 0.5, height = 20 * 0.5 + 8 = 18 px.
                layoutParams.height = (int) ((((float) ((int) UIUtils.dip2Px(liveGiftHonorLevelWidget.context, 10.0f))) * floatValue) + UIUtils.dip2Px(liveGiftHonorLevelWidget.context, 4.0f));
                float startWidth = (float) ((int) (fullWidth - UIUtils.dip2Px(liveGiftHonorLevelWidget.context, 12.0f)));
                float remaining = 1.0f - floatValue;
                // Take a full width of 200 px, 12 dp = 24 px and a minimum of 40 px. The start
                // width is 176, and at f = 0.5 the width is 136 * 0.5 + 40 = 108 px.
                layoutParams.width = (int) (((startWidth - minWidth) * remaining) + minWidth);
                liveGiftHonorLevelWidget.honorContainer.setLayoutParams(layoutParams);
                liveGiftHonorLevelWidget.fadeInView.setAlpha(floatValue);
                liveGiftHonorLevelWidget.honorContainer.setAlpha(floatValue);
                liveGiftHonorLevelWidget.fadeOutView.setAlpha(remaining);
            }
        }
    }
}
