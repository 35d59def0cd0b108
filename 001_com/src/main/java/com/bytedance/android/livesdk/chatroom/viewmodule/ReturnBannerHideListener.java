/*
 * Hides the return banner's container with GONE once the animation it listens to ends. Android
 * also calls onAnimationEnd after a cancel, so a cancelled animation hides the banner too.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReturnBannerHideListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    final ReturnBannerView bannerView;

    ReturnBannerHideListener(ReturnBannerView returnBannerView) {
        this.bannerView = returnBannerView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 23721).isSupported) {
            return;
        }
        this.bannerView.container.setVisibility(View.GONE);
    }
}
