package com.bytedance.android.livesdk.livebuild;

import android.graphics.Bitmap;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;

/**
 * Gives a Lottie animation's image layers their bitmaps; each subclass says where they come from.
 */
public abstract class BaseImageAssetDelegate implements ImageAssetDelegate {
    @Override
    public abstract Bitmap fetchBitmap(LottieImageAsset asset);
}
