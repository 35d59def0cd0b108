package com.bytedance.android.livesdk.cnyc;

import android.content.Context;
import android.graphics.Bitmap;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.bytedance.android.livesdk.utils.AssetLoader;
import com.bytedance.android.livesdk.zipresource.ResourceInfo;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.Pair;

/**
 * Loads one part of the CNY animation asset as a Lottie composition paired with the part it came
 * from, and puts such a pair on a view (its image layers drawn from the part's bitmaps).
 */
public final class LottieViewLoader {
    private LottieViewLoader() {
    }

    public static Single<Pair<LottieComposition, ResourceInfo>> loadComposition(Context context, Single<String> source, LoadState state) {
        return source
                .flatMap(root -> AssetLoader.loadResource(root, state))
                .flatMap(info -> AssetLoader.loadComposition(context, info).map(composition -> new Pair<>(composition, info)))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static void applyComposition(ResourceInfo info, LottieComposition composition, LottieAnimationView view) {
        view.setImageAssetDelegate(asset -> {
            Bitmap bitmap = info.bitmaps == null ? null : info.bitmaps.get(asset.getFileName());
            return bitmap == null || bitmap.isRecycled() ? null : bitmap;
        });
        view.setComposition(composition);
    }
}
