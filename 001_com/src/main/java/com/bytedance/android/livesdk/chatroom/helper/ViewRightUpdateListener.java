/*
 * Moves a view's right edge directly during an animation, setting View.setRight from the
 * animator's current value on each frame.
 */
package com.bytedance.android.livesdk.chatroom.helper;

import android.animation.ValueAnimator;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewRightUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public static ChangeQuickRedirect quickRedirect;
    private final View view;
    
    /**
     * The view is held for the listener's lifetime, so it stays referenced as long as the animator
     * is.
     */
    ViewRightUpdateListener(final View view) {
        this.view = view;
    }
    
    /**
     * getAnimatedValue is cast to Integer, so the driving animator must produce int values; float
     * values would fail the cast.
     */
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        if (PatchProxy.proxy(new Object[] { valueAnimator }, this, ViewRightUpdateListener.quickRedirect, false, 23031).isSupported) {
            return;
        }
        final View view = this.view;
        // The second PatchProxy check uses ViewAnimationHelper's redirect, so a patch there can
        // replace the setRight call.
        if (!PatchProxy.proxy(new Object[] { view, valueAnimator }, null, ViewAnimationHelper.quickRedirect, true, 23056).isSupported) {
            view.setRight((Integer)valueAnimator.getAnimatedValue());
        }
    }
}
