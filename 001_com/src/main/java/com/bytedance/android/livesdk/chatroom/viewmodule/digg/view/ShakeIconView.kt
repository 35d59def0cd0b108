/*
 * Draws one bitmap resource stretched into a rectangle centered in the view, sized by scale and
 * rotated by angle degrees around its center. The animators only change scale or angle and call
 * invalidate, so onDraw is the one place that renders. Each animator is created lazily on first
 * access. scale starts at 0, so nothing is visible until some animator raises it.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.digg.view

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.lazy.LazyUtils

/**
 * Draws an icon centered in the view, scaled by [scale] and rotated by [angle] degrees,
 * both driven by the animators below.
 */
@SuppressLint("ViewConstructor")
class ShakeIconView(context: Context) : View(context) {
    private val paint = Paint().apply {
        isAntiAlias = true
    }

    var scale = 0f
    var angle = 0f

    private val bounds = RectF()
    private val icon = BitmapFactory.decodeResource(context.resources, R.drawable.pns_rank)

    val shakeOnceAnimator by LazyUtils.lazy {
        // Swings 0 to 18 to 0 degrees in 200 ms.
        ValueAnimator.ofFloat(0f, 18f, 0f).apply {
            duration = 200
            addUpdateListener {
                angle = it.animatedValue as Float
                invalidate()
            }
        }
    }
    val shakeInfiniteAnimator by LazyUtils.lazy {
        // The clone keeps the update listener, so the endless version also drives angle.
        shakeOnceAnimator.clone().apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }
    }

    val showAnimatorSet: AnimatorSet by LazyUtils.lazy(ShowAnimatorSetFactory(this))

    val turnLargeAnimatorSet: AnimatorSet by LazyUtils.lazy(TurnLargeAnimatorSetFactory(this))

    val hideNormalAnimatorSet by LazyUtils.lazy {
        AnimatorSet().apply {
            playSequentially(
                ValueAnimator.ofFloat(scale, 0.6764706f).apply {
                    duration = 150
                    addUpdateListener {
                        scale = it.animatedValue as Float
                        invalidate()
                    }
                },
                ValueAnimator.ofFloat(0.6764706f, 0f).apply {
                    duration = 250
                    addUpdateListener {
                        scale = it.animatedValue as Float
                        invalidate()
                    }
                }
            )
        }
    }

    val hideLargeAnimatorSet: AnimatorSet by LazyUtils.lazy(HideLargeAnimatorSetFactory(this))

    /**
     * Reading each lazy property here builds any animator that was never used before cancelling
     * it.
     */
    fun stopAll() {
        visibility = GONE
        shakeOnceAnimator.cancel()
        shakeInfiniteAnimator.cancel()

        showAnimatorSet.cancel()
        turnLargeAnimatorSet.cancel()
        hideNormalAnimatorSet.cancel()
        hideLargeAnimatorSet.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // Example: width 100 and scale 0.5 give left 25 and right 75.
        bounds.left = width * (1 - scale) / 2
        bounds.top = height * (1 - scale) / 2
        bounds.right = bounds.left + width * scale
        bounds.bottom = bounds.top + height * scale
        if (angle != 0f) canvas.rotate(angle, bounds.centerX(), bounds.centerY())
        canvas.drawBitmap(icon, null, bounds, paint)
        canvas.restore()
    }

    companion object
}
