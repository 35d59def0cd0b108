/*
 * Shrinks a secondary banner's title view from its current width to 0 over 150 ms. ObjectAnimator
 * drives the TextView's width property.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.animation.ObjectAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class SecondaryBannerShrinkConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The consumer holds no state, so one shared instance serves every caller.
     */
    public static final Consumer INSTANCE = new SecondaryBannerShrinkConsumer();

    private SecondaryBannerShrinkConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 23733).isSupported) {
            return;
        }
        SecondaryBannerView secondaryBannerView = (SecondaryBannerView) obj;
        // A patch on the banner's own method can take over, and then no animation runs.
        if (PatchProxy.proxy(new Object[0], secondaryBannerView, SecondaryBannerView.changeQuickRedirect, false, 23747).isSupported) {
            return;
        }
        // The start width is read when accept runs, so a title already at 0 animates from 0 to 0.
        ObjectAnimator widthAnimator = ObjectAnimator.ofInt(secondaryBannerView.titleView, "width", secondaryBannerView.titleView.getWidth(), 0);
        widthAnimator.setDuration(150L);
        widthAnimator.start();
    }
}
