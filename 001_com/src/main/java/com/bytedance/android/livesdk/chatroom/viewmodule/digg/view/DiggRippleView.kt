/*
 * Draws a given bitmap that grows from the centre of the view until it fills the view, fading out
 * as it grows, as a one-shot ripple. start stores the bitmap and launches a 1000 ms scale animator
 * together with a delayed alpha animator. The scale animator's updates trigger redraws, and its
 * end clears running, which gates both start and stop.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.digg.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import com.bytedance.android.livesdkapi.lazy.LazyUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class DiggRippleView(
        context: Context
) : View(context) {
    companion object {
        @JvmField
        @org.jetbrains.annotations.Nullable
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val paint by LazyUtils.lazy {
        Paint().apply {
            isAntiAlias = true
        }
    }
    /**
     * Fraction of the view's size the bitmap covers, rising from 0 to 1 during the animation;
     * onDraw reads it.
     */
    @JvmField
    var scale = 1F
    private val scaleAnimator by LazyUtils.lazy {
        ValueAnimator.ofFloat(0F, 1F).apply {
            this.duration = 1000
            this.interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                scale = it.animatedValue as Float
                // Redraws on each scale step; the alpha changes are picked up by these same
                // redraws.
                invalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {

                }

                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    // Also reached after cancel, because a cancelled ValueAnimator still reports
                    // its end, so stop leaves running false.
                    running = false
                }

                override fun onAnimationCancel(animation: Animator?) {
                }
            })
        }
    }

    @JvmField
    var alpha = 255
    private val alphaAnimator by LazyUtils.lazy {
        // Fades from 127 of 255 down to 0 over the last 500 ms of the 1000 ms scale run, after a
        // 500 ms delay; until then the bitmap is drawn at the 255 set in start.
        ValueAnimator.ofInt(127, 0)
                .apply {
                    this.duration = 500
                    addUpdateListener {
                        alpha = it.animatedValue as Int
                    }
                    startDelay = 500
                }
    }
    private var bitmap: Bitmap? = null
    var running = false
        private set

    fun stop() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 24695).isSupported) {
            return
        }
        if (running) {
            scaleAnimator.cancel()
            alphaAnimator.cancel()
        }
    }

    fun start(bitmap: Bitmap) {
        if (PatchProxy.proxy(arrayOf(bitmap), this, changeQuickRedirect, false, 24696).isSupported) {
            return
        }
        // A second start while running is ignored and keeps the first bitmap.
        if (running) return
        running = true
        this.bitmap = bitmap
        alpha = 255
        scaleAnimator.start()
        alphaAnimator.start()
    }

    private val bounds = RectF()
    override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 24700).isSupported) {
            return
        }
        // Nothing is drawn until start has supplied a bitmap.
        val bitmap = bitmap ?: return
        paint.alpha = alpha
        // Centres the scaled rectangle: for a 100 by 100 view at scale 0.5, left and top are 25
        // and right and bottom are 75.
        bounds.left = width * (1 - scale) / 2
        bounds.top = height * (1 - scale) / 2
        bounds.right = bounds.left + width * scale
        bounds.bottom = bounds.top + height * scale
        canvas.drawBitmap(bitmap, null, bounds, paint)
    }
}
