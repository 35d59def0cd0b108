/*
 * Animator update callback that maps the animator's current float value onto a progress range and
 * sets the result on the dialog's particle view. A 0-to-1 animation therefore sweeps the view from
 * startProgress to endProgress.
 */
package com.bytedance.android.livesdk.cnyc;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 根据动画值在起止进度之间更新lottie的进度
 */
public final class TreasureProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect patchRedirect;
    private final CNYCTreasureDialog dialog;
    private final float startProgress;
    private final float endProgress;
    TreasureProgressAnimatorListener(CNYCTreasureDialog dialog,float startProgress,float endProgress) {
        this.dialog = dialog;
        this.startProgress = startProgress;
        this.endProgress = endProgress;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, patchRedirect, false, 26682).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{this.startProgress, this.endProgress, animation}, this.dialog, CNYCTreasureDialog.changeQuickRedirect, false, 26689).isSupported) {
            // The animated value is cast to Float, so the animator driving this listener has to be
            // a float animator.
            float value = (Float) animation.getAnimatedValue();
            if (this.dialog.particleView != null) {
                // Linear interpolation: with start 0.2, end 0.6 and value 0.5, progress becomes
                // 0.2 + 0.4 × 0.5 = 0.4. A null particle view skips the update.
                this.dialog.particleView.setProgress(this.startProgress + (this.endProgress - this.startProgress) * value);
            }
        }
    }
}
