/*
 * Hides the secondary banner's container with GONE when the animation it listens to ends. Android
 * also calls onAnimationEnd after a cancel, so a cancelled animation hides the banner as well.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SecondaryBannerHideListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    final SecondaryBannerView bannerView;

    public SecondaryBannerHideListener(SecondaryBannerView secondaryBannerView) {
        this.bannerView = secondaryBannerView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 23734).isSupported) {
            return;
        }
        this.bannerView.container.setVisibility(View.GONE);
    }
}
