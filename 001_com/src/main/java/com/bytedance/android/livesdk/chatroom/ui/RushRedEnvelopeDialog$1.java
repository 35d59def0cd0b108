/*
 * Animator listener that, when an animation ends, starts the red envelope dialog's dismiss
 * animation if the dialog's canDismiss flag is set at that moment.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 动画结束时，若可关闭则开始关闭动画
 *
 */
public final class RushRedEnvelopeDialog$1 extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RushRedEnvelopeDialog dialog;

    RushRedEnvelopeDialog$1(RushRedEnvelopeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ChangeQuickRedirect changeQuickRedirect = RushRedEnvelopeDialog$1.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 22424).isSupported) {
            return;
        }
        // The flag is read when the animation ends, not when it started. If the flag is false the
        // dialog stays open, and nothing here tries again.
        if (this.dialog.canDismiss) {
            this.dialog.startDismissAnimation();
        }
    }
}
