/*
 * Applies each frame of a color animation to a GradientDrawable so its fill fades between colors.
 * The animator must produce Integer values; a null drawable turns every frame into a no-op.
 */
package com.bytedance.android.livesdk.microom;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.graphics.drawable.GradientDrawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ChannelColorAnimatorListener implements AnimatorUpdateListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final GradientDrawable drawable;

    ChannelColorAnimatorListener(GradientDrawable drawable) {
        this.drawable = drawable;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ChangeQuickRedirect changeQuickRedirect = ChannelColorAnimatorListener.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 35361).isSupported) {
            return;
        }
        GradientDrawable drawable = this.drawable;
        // This patch check is static (null target, true flag), standing in for a static
        // MicRoomChannelInfoWidget helper that takes the drawable and the animator.
        if (!PatchProxy.proxy(new Object[]{drawable, valueAnimator}, null, MicRoomChannelInfoWidget.quickRedirect, true, 35386).isSupported
                && drawable != null) {
            drawable.setColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
        }

    }
}
