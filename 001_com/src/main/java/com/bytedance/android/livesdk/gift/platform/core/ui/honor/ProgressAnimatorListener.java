/*
 * Frame listener that copies a ValueAnimator's Float value into the progress view's progress,
 * moves the secondary progress along with it and redraws the view.
 */
package com.bytedance.android.livesdk.gift.platform.core.ui.honor;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect patchRedirect;

    private final LiveGiftHonorProgressView progressView;
    ProgressAnimatorListener(LiveGiftHonorProgressView liveGiftHonorProgressView) {
        progressView = liveGiftHonorProgressView;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (PatchProxy.proxy(new Object[]{valueAnimator}, this, patchRedirect, false, 31691).isSupported) {
            return;
        }
        LiveGiftHonorProgressView liveGiftHonorProgressView = progressView;
        if (!PatchProxy.proxy(new Object[]{valueAnimator}, liveGiftHonorProgressView, LiveGiftHonorProgressView.patchRedirect, false, 31699).isSupported) {
            liveGiftHonorProgressView.progress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
            // The secondary bar keeps a lead of secondaryOffset, capped at 1.0: progress 0.5 with
            // an offset of 0.3 gives 0.8, and progress 0.8 gives 1.0. With no positive offset the
            // secondary progress keeps its value.
            if (liveGiftHonorProgressView.secondaryOffset > 0.0f) {
                liveGiftHonorProgressView.secondaryProgress = (liveGiftHonorProgressView.progress + liveGiftHonorProgressView.secondaryOffset) > 1.0f ? 1.0f : liveGiftHonorProgressView.progress + liveGiftHonorProgressView.secondaryOffset;
            }
            // The invalidate call schedules the redraw that shows the new values.
            liveGiftHonorProgressView.invalidate();
        }
    }
}
