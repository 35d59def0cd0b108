/*
 * Per-frame animation step that moves a view's width from startWidth toward endWidth and sets its
 * alpha to the same fraction, leaving the user-info layout untouched.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WidthAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final View targetView;
    final int endWidth;
    final int startWidth;
    final LiveRoomUserInfoWidget widget;

    WidthAlphaUpdateListener(LiveRoomUserInfoWidget liveRoomUserInfoWidget, View view, int endWidth, int startWidth) {
        this.widget = liveRoomUserInfoWidget;
        this.targetView = view;
        this.endWidth = endWidth;
        this.startWidth = startWidth;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 26395).isSupported) {
            return;
        }
        // The animated value must be a Float; it serves as both the width fraction and the alpha.
        float fraction = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        View view = this.targetView;
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Example: start 300, end 120 and fraction 0.5 give (120 − 300) × 0.5 + 300 = 210 px,
            // since endWidth may be smaller.
            layoutParams.width = (int) (((this.endWidth - this.startWidth) * fraction) + ((float) this.startWidth));
            // Reassigning the layout params makes the new width take effect on the next layout
            // pass.
            this.targetView.setLayoutParams(layoutParams);
            this.targetView.setAlpha(fraction);
        }
    }
}
