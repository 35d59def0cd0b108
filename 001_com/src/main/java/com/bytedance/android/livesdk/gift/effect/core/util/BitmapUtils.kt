package com.bytedance.android.livesdk.gift.effect.core.util

import android.graphics.Bitmap
import android.os.Build

/** Bitmaps as loaded images come (a hardware bitmap among them), made ready to draw and measure. */
object BitmapUtils {
    /**
     * The bitmap itself when a view can draw it as it is; a hardware bitmap is copied into an
     * ARGB_8888 one. Null for a recycled bitmap or one that cannot be copied.
     */
    @JvmStatic
    fun convert(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null || bitmap.isRecycled) {
            return null
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bitmap.config == Bitmap.Config.HARDWARE) {
            return bitmap.copy(Bitmap.Config.ARGB_8888, false)
        }
        return bitmap
    }
}
