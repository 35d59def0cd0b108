/*
 * Drives the right margin of a view during an animation, moving it from a fixed start value to the
 * right margin held in a target LayoutParams. TextWidgetLayoutManager builds one per animation and
 * registers it on a 0-to-1 ValueAnimator.
 */
package com.bytedance.android.livesdk.chatroom.helper;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MarginAnimatorListener implements ValueAnimator.AnimatorUpdateListener
{
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Right margin the view had when the animation began. Each frame interpolates from this value,
     * not from the view's current margin.
     */
    private final int startMargin;
    private final View target;
    private final RelativeLayout.LayoutParams targetParams;
    
    MarginAnimatorListener(final View target, final int startMargin, final RelativeLayout.LayoutParams targetParams) {
        this.target = target;
        this.startMargin = startMargin;
        this.targetParams = targetParams;
    }
    
    /**
     * Two PatchProxy checks guard the update. The second one uses TextWidgetLayoutManager's
     * redirect, so a patch there can take over the frame logic.
     */
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        if (PatchProxy.proxy(new Object[] { valueAnimator }, this, MarginAnimatorListener.quickRedirect, false, 23101).isSupported) {
            return;
        }
        final View target = this.target;
        final int startMargin = this.startMargin;
        final RelativeLayout.LayoutParams targetParams = this.targetParams;
        if (!PatchProxy.proxy(new Object[] { target, startMargin, targetParams, valueAnimator }, null, TextWidgetLayoutManager.quickRedirect, true, 23111).isSupported) {
            // The animated fraction is used, so the eased 0-to-1 progress maps straight onto the
            // margin range whatever values the animator was built with.
            final float animatedFraction = valueAnimator.getAnimatedFraction();
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)target.getLayoutParams();
            // Linear interpolation truncated to int. For example, start 40, target 120 and
            // fraction 0.5 give 40 + 80 × 0.5 = 80. Only rightMargin changes, so the height and
            // other margins already set on the view are kept.
            layoutParams.rightMargin = (int)(startMargin + (targetParams.rightMargin - startMargin) * animatedFraction);
            target.setLayoutParams(layoutParams);
        }
    }
}
