package com.bytedance.android.livesdk.commerce.coupon;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.bytedance.android.livesdk.livebuild.CompositionLoader;
import com.bytedance.android.livesdk.livebuild.ServiceLocator;
import com.bytedance.android.livesdk.zipresource.ResourceInfo;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;

/**
 * The coupon animations' Lottie compositions by resource name: each is parsed once from its resource's
 * config and then shown from here, its images served from the resource's bitmaps.
 */
public class CouponAssetCache {
    public static ChangeQuickRedirect patchRedirect;
    final HashMap<String, LottieComposition> compositionCache = new HashMap<>();

    /** Shows the resource's animation in the view (played at once when autoPlay). */
    public void showAsset(ResourceInfo resourceInfo, LottieAnimationView view, boolean autoPlay) {
        if (resourceInfo == null || view == null || resourceInfo.config == null) {
            return;
        }
        view.setImageAssetDelegate(new CouponAssetCache$2(this,
                resourceInfo.bitmaps != null ? resourceInfo.bitmaps : new HashMap<>()));
        LottieComposition cached = compositionCache.get(resourceInfo.name);
        if (cached != null) {
            view.setComposition(cached);
            if (autoPlay) {
                view.playAnimation();
            }
            return;
        }
        CompositionLoader loader = ServiceLocator.get(CompositionLoader.class);
        if (loader != null) {
            loader.fromJson(view.getContext(), resourceInfo.config, new CouponAssetCache$1(this, resourceInfo, view, autoPlay));
        }
    }
}
