/*
 * Callback for a Lottie load started with a resource, a target view and an autoPlay flag. It
 * stores the loaded composition in the owning cache's compositionCache under the resource name,
 * sets it on the view, and starts playback only when autoPlay is true.
 */
package com.bytedance.android.livesdk.commerce.coupon;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.bytedance.android.livesdk.zipresource.ResourceInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CouponAssetCache$1 implements
    OnCompositionLoadedListener {
    public static ChangeQuickRedirect patchRedirect;
    final ResourceInfo resourceInfo;
    final LottieAnimationView animationView;
    final boolean autoPlay;

    CouponAssetCache$1(CouponAssetCache cache, ResourceInfo resourceInfo,
                             LottieAnimationView lottieAnimationView, boolean autoPlay) {
        this.cache = cache;
        this.resourceInfo = resourceInfo;
        this.animationView = lottieAnimationView;
        this.autoPlay = autoPlay;
    }

    public final void onCompositionLoaded(LottieComposition lottieComposition) {
        if (PatchProxy.proxy(new Object[]{lottieComposition}, this, patchRedirect, false, 26886).isSupported) {
            return;
        }
        // A null result leaves both the cache and the view untouched.
        if (lottieComposition == null) {
            return;
        }
        try {
            // The put runs before the view is updated, so if it throws, for example on a null
            // resource, the view keeps its old composition and the exception is swallowed.
            this.cache.compositionCache.put(this.resourceInfo.name, lottieComposition);
            this.animationView.setComposition(lottieComposition);
            if (this.autoPlay) {
                this.animationView.playAnimation();
            }
        } catch (Exception unused) {
        }
    }

    /**
     * The owning cache, set in the constructor; its compositionCache receives each loaded
     * composition.
     */
    final CouponAssetCache cache;
}
