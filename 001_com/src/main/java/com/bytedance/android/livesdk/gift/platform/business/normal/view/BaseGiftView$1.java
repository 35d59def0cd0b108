/*
 * Handles the result of an image load for a gift view. On success, applies one of two bitmap
 * transforms chosen by applyFirst, shows the result in the captured ImageView, redraws the gift
 * view, and refreshes its drawing-cache owner if one is set. Failed loads do nothing.
 */
package com.bytedance.android.livesdk.gift.platform.business.normal.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bytedance.android.livehostapi.foundation.HostImageLoader;
import com.bytedance.android.livesdk.gift.effect.util.image.BitmapTransforms;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BaseGiftView$1 implements HostImageLoader.Callback {
    public static ChangeQuickRedirect patchRedirect;
    final boolean val$applyFirst;
    final ImageView val$imageView;
    final BaseGiftView val$view;

    BaseGiftView$1(BaseGiftView baseGiftView, boolean applyFirst, ImageView imageView) {
        this.val$view = baseGiftView;
        this.val$applyFirst = applyFirst;
        this.val$imageView = imageView;
    }

    @Override // com.bytedance.android.livehostapi.foundation.HostImageLoader.Callback
    public final void onLoadSuccess(Bitmap bitmap) {
        Bitmap converted;
        // A null bitmap is ignored, so the ImageView keeps whatever image it already had.
        if (PatchProxy.proxy(new Object[]{bitmap}, this, patchRedirect, false, 30941).isSupported || bitmap == null) {
            return;
        }
        if (this.val$applyFirst) {
            converted = BitmapTransforms.transformPrimary(bitmap);
        } else {
            converted = BitmapTransforms.transformSecondary(bitmap);
        }
        // A transform may return null or a bitmap that is already recycled. Drawing a recycled
        // bitmap throws, so both cases leave the view unchanged.
        if (converted == null || converted.isRecycled()) {
            return;
        }
        this.val$imageView.setImageBitmap(converted);
        this.val$view.invalidate();
        // The cache refresh runs after the new bitmap is set, so the cache captures it. It is
        // skipped when no owner is attached.
        if (this.val$view.drawingCacheOwner != null) {
            this.val$view.drawingCacheOwner.updateDrawingCache(this.val$view);
        }
    }

    /**
     * Load failures are ignored and the ImageView is left as it was.
     */
    @Override // com.bytedance.android.livehostapi.foundation.HostImageLoader.Callback
    public final void onLoadFailed(HostImageLoader.LoadError error) {
    }
}
