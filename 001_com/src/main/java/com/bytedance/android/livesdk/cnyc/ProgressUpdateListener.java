/*
 * Update listener for each stage of CNYCTreasureDialog's second progress run. It turns the
 * animator's 0-to-1 value into a progress between the stage's start and end and sets that on the
 * dialog's progressAnimView.
 */
package com.bytedance.android.livesdk.cnyc;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stage bounds as fractions of the whole animation, which playSecondStage computes with
     * sumDurations.
     */
    private final float endProgress;
    private final CNYCTreasureDialog dialog;
    private final float startProgress;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 26673).isSupported) {
            return;
        }
        // Map the stage animator's fraction onto the progress range of this stage
        if (!PatchProxy.proxy(new Object[]{this.startProgress, this.endProgress, animation}, this.dialog, CNYCTreasureDialog.changeQuickRedirect, false, 26694).isSupported) {
            float floatValue = (Float) animation.getAnimatedValue();
            if (this.dialog.progressAnimView != null) {
                // For stage 1, start ≈ 0.0476 and end ≈ 0.0952, so an animated value of 0.5 gives
                // about 0.0714.
                this.dialog.progressAnimView.setProgress(this.startProgress + (this.endProgress - this.startProgress) * floatValue);
            }
        }
    }

    ProgressUpdateListener(CNYCTreasureDialog dialog, float startProgress, float endProgress) {
        this.dialog = dialog;
        this.startProgress = startProgress;
        this.endProgress = endProgress;
    }
}
