/*
 * Draws one bitmap barrage with its own alpha, scale and rotation, which DiggPathLane updates on
 * each frame before draw runs.
 */
package com.bytedance.android.livesdk.newfeed.digg

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import com.bytedance.android.livesdkapi.lazy.LazyUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.barrage.model.BitmapBarrage

class DiggBitmapBarrage(bitmap: Bitmap, var seed: Double) : BitmapBarrage(bitmap) {

    var alpha = 204
    var scale = 1f
    private val matrix by LazyUtils.unsafeLazy { Matrix() }
    var rotation = 0f

    override fun draw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf(canvas), this, patchRedirect, false, 35611).isSupported) {
            return
        }
        paint().alpha = alpha

        val width = rect.width()
        val height = rect.height()
        // Rotate around the center, scale, then move the scaled bitmap so it stays centered in its rect
        matrix.setRotate(rotation, width/2f, height/2f)
        matrix.postScale(scale, scale)
        // Traced through the matrix, the bitmap's center (w/2, h/2) is fixed by the rotation, then
        // scales to (s·w/2, s·h/2), and the shift of rect.left − s·w/2 lands it on (rect.left,
        // rect.top) for any scale; for example, w = 40 and s = 0.5 give 10, then exactly left.
        matrix.postTranslate(rect.left + width*0.5f*(1 - scale) - width/2f, rect.top + height*0.5f*(1 - scale) - height/2f)

        super.drawBitmap(canvas, matrix)
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
