/*
 * Draws a bitmap barrage with the alpha, scale and rotation values that PathBarrage updates every
 * frame; phase shifts that barrage's sway. A single Matrix is created on first use and reused for
 * each draw, which combines rotation about the rect's center, scaling and a translation.
 */
package com.bytedance.android.livesdk.chatroom.giftdanmaku.rotate

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import com.bytedance.android.livesdkapi.lazy.LazyUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.barrage.model.BitmapBarrage

class RotatingGiftBarrage(bitmap: Bitmap, @JvmField var phase: Double) : BitmapBarrage(bitmap) {
    companion object {
        @JvmStatic
        private var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Starting opacity, kept until a fade curve overwrites it.
     */
    @JvmField
    var alpha = 0xCC
    @JvmField
    var scale = 1.0F
    @JvmField
    var rotation = 0F
    /**
     * The Matrix is created on first access and reused for every draw.
     */
    private val matrixLazy = LazyUtils.lazy(MatrixFactory)

    object MatrixFactory : Function0<Matrix> {
        @JvmStatic
        private var patchRedirect: ChangeQuickRedirect? = null

        override fun invoke(): Matrix {
            val proxy = PatchProxy.proxy(emptyArray(), this, patchRedirect, false, 18151)
            return if (proxy.isSupported) proxy.result as Matrix else Matrix()
        }
    }

    private val matrix: Matrix
        get() {
            val proxy = PatchProxy.proxy(emptyArray(), this, patchRedirect, false, 18152)
            return if (proxy.isSupported) proxy.result as Matrix else matrixLazy.value
        }

    init {
        // Start with an empty rect anchored at the top-left corner
        rect.right = rect.left
        rect.bottom = rect.top
    }

    override fun draw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf<Any>(canvas), this, patchRedirect, false, 18153).isSupported) {
            return
        }
        // Alpha comes from the fade curve in PathBarrage.
        getPaint().alpha = alpha
        val width = rect.width()
        val height = rect.height()
        // Rotation pivots on the unscaled center; scaling is then applied about the origin.
        matrix.setRotate(rotation, width / 2F, height / 2F)
        matrix.postScale(scale, scale)
        // Keep the scaled bitmap centered inside the rect
        matrix.postTranslate(
                rect.left + 0.5f * width * (1 - scale) - width / 2F,
                rect.top + 0.5f * height * (1 - scale) - height / 2F
        )
        // With width 100, scale 0.5 and rect.left 0, the x shift is 25 − 50 = −25, so the drawn
        // bitmap spans −25 to 25.
        super.drawWithMatrix(canvas, matrix)
    }
}
