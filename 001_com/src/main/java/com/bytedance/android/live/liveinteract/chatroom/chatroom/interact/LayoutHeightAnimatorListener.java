/*
 * Animator update listener that copies each animated integer into the height of a LinkDialog's
 * layout params and re-applies those params to the dialog's contentView. LinkDialogFragmentUpdater
 * attaches it to the dialog's height animator, so each frame of a page change resizes the
 * container.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LayoutHeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LinkDialog dialog;
    private final ViewGroup.LayoutParams layoutParams;

    LayoutHeightAnimatorListener(LinkDialog dialog, ViewGroup.LayoutParams layoutParams) {
        this.dialog = dialog;
        this.layoutParams = layoutParams;
    }

    public final void onAnimationUpdate(ValueAnimator animator) {
        ChangeQuickRedirect changeQuickRedirect = LayoutHeightAnimatorListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 11252).isSupported) {
            LinkDialog dialog = this.dialog;
            ViewGroup.LayoutParams layoutParams = this.layoutParams;
            ChangeQuickRedirect changeQuickRedirect2 = LinkDialog.changeQuickRedirect;
            if (!PatchProxy.proxy(new Object[]{layoutParams, animator}, dialog, changeQuickRedirect2, false, 11280).isSupported) {
                // The animator must produce Integer values, as ValueAnimator.ofInt does, or this
                // cast fails. For example, animating from 400 to 600 sets intermediate heights
                // between the two over the frames and ends at 600.
                layoutParams.height = ((Integer) animator.getAnimatedValue()).intValue();
                dialog.contentView.setLayoutParams(layoutParams);
            }
        }
    }
}
