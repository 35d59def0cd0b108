/*
 * Feeds each frame of a float animation into the rotation of the channel widget's arrowView so the
 * arrow turns smoothly. setRotation takes degrees, so an animator from 0 to 180, for example,
 * flips the arrow.
 */
package com.bytedance.android.livesdk.microom;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ChannelRotationAnimatorListener implements AnimatorUpdateListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final MicRoomChannelInfoWidget widget;

    ChannelRotationAnimatorListener(MicRoomChannelInfoWidget widget) {
        this.widget = widget;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ChangeQuickRedirect changeQuickRedirect = ChannelRotationAnimatorListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 35363).isSupported) {
            MicRoomChannelInfoWidget widget = this.widget;
            if (!PatchProxy.proxy(new Object[]{valueAnimator}, widget, MicRoomChannelInfoWidget.quickRedirect, false, 35379).isSupported) {
                // A non-Float animated value throws ClassCastException here.
                float floatValue = (Float) valueAnimator.getAnimatedValue();
                widget.arrowView.setRotation(floatValue);
            }
        }
    }
}
