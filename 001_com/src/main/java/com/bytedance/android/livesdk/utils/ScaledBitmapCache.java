/*
 * Serves only the two resource ids loadingImageRes and errorImageRes, as bitmaps scaled to two
 * dimension resources, and caches each by resource id. getScaledBitmap returns null for any other
 * id. decodeScaledBitmap reuses a cached bitmap unless it has been recycled or dropped, and
 * otherwise decodes and scales the resource again.
 */
package com.bytedance.android.livesdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.WeakHashMap;

public final class ScaledBitmapCache {
    public static ChangeQuickRedirect redirect;
    public static final int loadingImageRes = 2130844617;
    public static final int errorImageRes = 2130845669;
    /**
     * A WeakHashMap can drop an entry once its Integer key is no longer strongly reachable, so a
     * later call may return a freshly decoded bitmap.
     */
    private static WeakHashMap<Integer, Bitmap> bitmapCache = new WeakHashMap();

    private static Bitmap decodeScaledBitmap(Context context, int resId, int width, int height) {
        Bitmap bitmap;
        Object[] objArr = new Object[]{context, Integer.valueOf(resId), Integer.valueOf(width), Integer.valueOf(height)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 38758);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        Bitmap cached = bitmapCache.get(Integer.valueOf(resId));
        // The key is the id alone, so a bitmap keeps the size it was first scaled to. The false
        // flag scales without bilinear filtering.
        if (cached == null || cached.isRecycled()) {
            Bitmap decodeResource = BitmapFactory.decodeResource(context.getResources(), resId);
            // A failed decode or scale returns null and caches nothing, so the next call tries
            // again.
            if (decodeResource == null || (bitmap = Bitmap.createScaledBitmap(decodeResource, width, height, false)) == null) {
                return null;
            }
            bitmapCache.put(Integer.valueOf(resId), bitmap);
            return bitmap;
        }
        return cached;
    }

    public static Bitmap getScaledBitmap(Context context, int i) {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, Integer.valueOf(i)}, null, changeQuickRedirect, true, 38759);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        } else if (i != loadingImageRes && i != errorImageRes) {
            return null;
        } else {
            return decodeScaledBitmap(context, i, context.getResources().getDimensionPixelSize(2131428521), context.getResources().getDimensionPixelSize(2131428520));
        }
    }
}
