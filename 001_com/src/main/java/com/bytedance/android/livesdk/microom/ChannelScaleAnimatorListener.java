/*
 * Scales the channel widget's arrowView evenly on both axes from each frame of a float animation,
 * so the arrow grows or shrinks in place.
 */
package com.bytedance.android.livesdk.microom;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ChannelScaleAnimatorListener implements AnimatorUpdateListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final MicRoomChannelInfoWidget widget;

    ChannelScaleAnimatorListener(MicRoomChannelInfoWidget widget) {
        this.widget = widget;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ChangeQuickRedirect changeQuickRedirect = ChannelScaleAnimatorListener.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 35362).isSupported) {
            return;
        }
        MicRoomChannelInfoWidget widget = this.widget;
        if (!PatchProxy.proxy(new Object[]{valueAnimator}, widget, MicRoomChannelInfoWidget.quickRedirect, false, 35377).isSupported) {
            // One value drives both X and Y, which keeps the aspect ratio: 1.0 is normal size, 0.5
            // is half and 0 makes it vanish. The animator must emit Float, or this cast fails.
            float floatValue = (Float) valueAnimator.getAnimatedValue();
            widget.arrowView.setScaleX(floatValue);
            widget.arrowView.setScaleY(floatValue);
        }

    }
}
