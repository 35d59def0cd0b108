/*
 * Closes an honor notice when its fade-out animator ends. It marks the bound message as no longer
 * displaying, hides the view, and asks the presenter for the next queued message.
 */
package com.bytedance.android.livesdk.honor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HonorHideAnimatorListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    final HonorUpgradeView view;

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 31893).isSupported) {
            return;
        }
        // This must come before showNext, which waits while the current message, the same object,
        // is flagged as displaying.
        this.view.message.displaying = false;
        this.view.setVisibility(View.INVISIBLE);
        if (this.view.presenter != null) {
            this.view.presenter.showNext();
        }
    }

    HonorHideAnimatorListener(HonorUpgradeView honorUpgradeView) {
        this.view = honorUpgradeView;
    }
}
