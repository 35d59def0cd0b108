/*
 * Receives a Lottie composition once it finishes loading and plays it on the held animation view
 * in an endless loop. A Robust patch on this method replaces the whole body, and a second check
 * against the patch hook of CouponAssetCache can skip playback while the method still returns
 * normally. A null composition does nothing, and any exception from setting or starting the
 * animation is dropped.
 */
package com.bytedance.android.livesdk.commerce.coupon;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CompositionLoadListener implements OnCompositionLoadedListener {
    public static ChangeQuickRedirect patchRedirect;
    private final LottieAnimationView animationView;

    public CompositionLoadListener(LottieAnimationView animationView) {
        this.animationView = animationView;
    }

    @Override
    public void onCompositionLoaded(LottieComposition composition) {
        if (PatchProxy.proxy(new Object[]{composition}, this, patchRedirect, false, 26885).isSupported) {
            return;
        }
        LottieAnimationView view = this.animationView;
        // Plays the loaded composition in a loop unless the cache's handler is patched
        ChangeQuickRedirect cacheRedirect = CouponAssetCache.patchRedirect;
        if (!PatchProxy.proxy(new Object[]{view, composition}, null, cacheRedirect, true, 26888).isSupported && composition != null) {
            try {
                view.setComposition(composition);
                view.loop(true);
                view.playAnimation();
            } catch (Exception e) {
                return;
            }
        }
    }
}
