/*
 * Drives a dialog's entrance from a ValueAnimator's progress. On each frame it slides the dialog's
 * bottom view from 71 dp above its place down to 0 over the first 75% of the animation. Over the
 * first 41.5% it fades in both the given view and the dialog's content view.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.animation.ValueAnimator;
import android.view.View;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HeaderAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect patchRedirect;
    private final AnimatorHelper parent;
    private final View target;

    HeaderAnimationListener(AnimatorHelper animatorHelper, View view) {
        this.parent = animatorHelper;
        this.target = view;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (!PatchProxy.proxy(new Object[]{valueAnimator}, this, patchRedirect, false, 22426).isSupported) {
            AnimatorHelper animatorHelper = this.parent;
            View view = this.target;
            if (!PatchProxy.proxy(new Object[]{view, valueAnimator}, animatorHelper, AnimatorHelper.patchRedirect, false, 22427).isSupported) {
                float animatedFraction = valueAnimator.getAnimatedFraction();
                if (animatedFraction <= 0.75f) {
                    // Example: at fraction 0.375 the offset is -71 dp × (1 − 0.5) = −35.5 dp; at
                    // 0.75 it reaches 0.
                    animatorHelper.dialog.bottomView.setTranslationY((-ResourceUtils.dp2px(71.0f)) * (1.0f - (animatedFraction / 0.75f)));
                    animatorHelper.dialog.bottomView.setTranslationY((-ResourceUtils.dp2px(71.0f)) * (1.0f - (animatedFraction / 0.75f)));
                } else {
                    // Past 75% the formula would turn positive, so the offset is pinned at 0.
                    animatorHelper.dialog.bottomView.setTranslationY(0.0f);
                    animatorHelper.dialog.bottomView.setTranslationY(0.0f);
                }
                if (animatedFraction < 0.415f) {
                    // At fraction 0.2075 the alpha is 0.5; from 0.415 on, both views stay fully
                    // opaque.
                    view.setAlpha(animatedFraction / 0.415f);
                    animatorHelper.dialog.contentView.setAlpha(animatedFraction / 0.415f);
                    return;
                }
                view.setAlpha(1.0f);
                animatorHelper.dialog.contentView.setAlpha(1.0f);
            }
        }
    }
}
