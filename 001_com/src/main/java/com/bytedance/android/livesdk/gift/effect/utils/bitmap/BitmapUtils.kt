/*
 * Crops a bitmap to its centred square, or draws that square as an anti-aliased circle on a
 * transparent ARGB_8888 bitmap. circleCrop builds on rectCrop, so both return null for a null,
 * recycled or zero-sized bitmap.
 */
package com.bytedance.android.livesdk.gift.effect.utils.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader

/** Crops of a loaded image: the centre square, or the circle in it (avatars). */
object BitmapUtils {

    @JvmStatic
    fun rectCrop(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null || bitmap.isRecycled || bitmap.width == 0 || bitmap.height == 0) {
            return null
        }
        val side = minOf(bitmap.width, bitmap.height)
        // The offsets centre the square: a 300×200 bitmap gives side 200, starting at x 50 and y
        // 0.
        return Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side)
    }

    @JvmStatic
    fun circleCrop(bitmap: Bitmap?): Bitmap? {
        val square = rectCrop(bitmap) ?: return null
        val side = square.width
        val out = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // The shader fills a circle of radius side/2 at the centre; the pixels outside it stay
        // transparent.
        Canvas(out).drawCircle(side / 2f, side / 2f, side / 2f, paint)
        return out
    }
}
