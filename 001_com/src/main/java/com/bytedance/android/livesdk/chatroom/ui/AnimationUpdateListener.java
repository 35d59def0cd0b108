/*
 * Drives each frame of a red envelope dialog animation. On every ValueAnimator tick it reads the
 * animated fraction and writes it into the dialog's views, shrinking the close button while
 * sliding the content upward.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.animation.ValueAnimator;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 动画value变化时更新状态
 *
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RushRedEnvelopeDialog dialog;

    AnimationUpdateListener(RushRedEnvelopeDialog dialog) {
        this.dialog = dialog;
    }

    public final void onAnimationUpdate(ValueAnimator animator) {
        ChangeQuickRedirect changeQuickRedirect = AnimationUpdateListener.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 22415).isSupported) {
            return;
        }
        RushRedEnvelopeDialog dialog = this.dialog;
        ChangeQuickRedirect changeQuickRedirect2 = RushRedEnvelopeDialog.changeQuickRedirect;
        // This step is skipped when a Robust patch claims it. The fraction f takes the close
        // view's scale from 1 to 0 and the content's Y offset from 0 to -71dp. At f = 0.5 the
        // close view is half size and the content sits about 35.5dp higher.
        if (!PatchProxy.proxy(new Object[]{animator}, dialog, changeQuickRedirect2, false, 22460).isSupported) {
            float animatedFraction = animator.getAnimatedFraction();
            dialog.closeView.setScaleX(1.0f - animatedFraction);
            dialog.closeView.setScaleY(1.0f - animatedFraction);
            dialog.contentView.setTranslationY((-ResourceUtils.dp2px(71.0f)) * animatedFraction);
            dialog.contentView.setTranslationY((-ResourceUtils.dp2px(71.0f)) * animatedFraction);
        }
    }
}
