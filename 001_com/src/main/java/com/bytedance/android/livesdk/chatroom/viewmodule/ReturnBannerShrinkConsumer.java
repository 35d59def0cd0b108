/*
 * Shrinks a return banner's title view from its current width to 0 over 150 ms. ObjectAnimator
 * drives the TextView's width property.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.animation.ObjectAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ReturnBannerShrinkConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The consumer holds no state, so one shared instance serves every caller.
     */
    static final Consumer INSTANCE = new ReturnBannerShrinkConsumer();

    private ReturnBannerShrinkConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 23720).isSupported) {
            return;
        }
        ReturnBannerView returnBannerView = (ReturnBannerView) obj;
        // A patch on the banner's own method can take over the shrink, in which case no animation
        // runs.
        if (PatchProxy.proxy(new Object[0], returnBannerView, ReturnBannerView.changeQuickRedirect, false, 23732).isSupported) {
            return;
        }
        // ObjectAnimator calls setWidth on the TextView for each frame, from getWidth() at start
        // time down to 0.
        ObjectAnimator widthAnimator = ObjectAnimator.ofInt(returnBannerView.titleView, "width", returnBannerView.titleView.getWidth(), 0);
        widthAnimator.setDuration(150L);
        widthAnimator.start();
    }
}
