/*
 * Per-frame animation step. It moves a view's width from startWidth toward endWidth, fades the
 * view in, and fades the widget's user-info layout out by the same fraction.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WidthAlphaFadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final View targetView;
    final int endWidth;
    final int startWidth;
    final LiveRoomUserInfoWidget widget;

    WidthAlphaFadeUpdateListener(LiveRoomUserInfoWidget liveRoomUserInfoWidget, View view, int endWidth, int startWidth) {
        this.widget = liveRoomUserInfoWidget;
        this.targetView = view;
        this.endWidth = endWidth;
        this.startWidth = startWidth;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 26372).isSupported) {
            return;
        }
        // The animator must produce Float values. The same value serves as the width fraction and
        // as an alpha, so it is expected in the range 0 to 1.
        float fraction = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        View view = this.targetView;
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Linear interpolation: start 100, end 300 and fraction 0.25 give 100 + 200 × 0.25 =
            // 150 px; the int cast drops any part pixel.
            layoutParams.width = (int) (((this.endWidth - this.startWidth) * fraction) + ((float) this.startWidth));
            this.targetView.setLayoutParams(layoutParams);
            this.targetView.setAlpha(fraction);
            if (this.widget.userInfoLayout != null) {
                // The two alphas always sum to 1, so the layout disappears as the target appears.
                this.widget.userInfoLayout.setAlpha(1.0f - fraction);
            }
        }
    }
}
