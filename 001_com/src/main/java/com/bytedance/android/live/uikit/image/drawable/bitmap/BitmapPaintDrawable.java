/*
 * Drawable that paints a single Bitmap through its own Paint, with dithering and bitmap filtering
 * turned on. Alpha and color filter are stored on that Paint, so they apply to every later draw.
 * The intrinsic and minimum sizes all report the bitmap's pixel width and height. Each override
 * first offers its call to PatchProxy; when the call is reported as supported, the proxied result
 * is used and the bitmap is not read.
 */
package com.bytedance.android.live.uikit.image.drawable.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class BitmapPaintDrawable extends Drawable {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Bitmap bitmap;
    protected Paint paint;

    public BitmapPaintDrawable(Bitmap bitmap) {
        // The bitmap must be non-null, since draw and every size method dereference it.
        this.bitmap = bitmap;
        this.paint = new Paint();
        this.paint.setDither(true);
        this.paint.setFilterBitmap(true);
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, so containers must assume some pixels are partly
        // transparent, whatever the bitmap holds.
        return -3;
    }

    @Override
    public final void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 15261).isSupported) {
            return;
        }
        // The bitmap is drawn at the canvas origin at its natural size. getBounds() is not
        // consulted, so larger bounds neither move nor stretch it.
        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.paint);
    }

    @Override
    public final void setAlpha(int alpha) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(alpha)}, this, changeQuickRedirect, false, 15256).isSupported) {
            return;
        }
        this.paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        if (PatchProxy.proxy(new Object[]{colorFilter}, this, changeQuickRedirect, false, 15259).isSupported) {
            return;
        }
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getMinimumWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15257);
        if (result.isSupported) {
            // A proxied result is unboxed as an Integer in place of the bitmap width.
            return ((Integer) result.result).intValue();
        }
        return this.bitmap.getWidth();
    }

    @Override
    public final int getMinimumHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15260);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return this.bitmap.getHeight();
    }

    @Override
    public final int getIntrinsicWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15263);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return this.bitmap.getWidth();
    }

    @Override
    public final int getIntrinsicHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15262);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return this.bitmap.getHeight();
    }
}
