/*
 * Serves Lottie image requests from a prepared map of bitmaps keyed by asset file name instead of
 * decoding files. Any miss returns null: a null asset, an empty file name, an absent key, a null
 * entry or a recycled bitmap.
 */
package com.bytedance.android.livesdk.commerce.coupon;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public final class CouponAssetCache$2 implements ImageAssetDelegate {
    public static ChangeQuickRedirect patchRedirect;
    final HashMap bitmaps;

    CouponAssetCache$2(CouponAssetCache cache, HashMap bitMaps) {
        this.cache = cache;
        this.bitmaps = bitMaps;
    }

    public final Bitmap fetchBitmap(LottieImageAsset asset) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{asset}, this, patchRedirect, false, 26887);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        if (asset == null) {
            return null;
        }
        String fileName = asset.getFileName();
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        // The map is raw, so the entry is looked up by the file name string and cast to Bitmap
        // below.
        if (!this.bitmaps.containsKey(fileName)) {
            return null;
        }
        Bitmap bitmap = (Bitmap) this.bitmaps.get(fileName);
        if (bitmap != null) {
            // A recycled bitmap can no longer be drawn, so it is reported as absent rather than
            // handed to Lottie.
            if (bitmap.isRecycled()) {
                return null;
            }
            return bitmap;
        }
        return null;
    }

    final CouponAssetCache cache;
}
