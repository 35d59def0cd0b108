/*
 * Draws the round's clock as a white ring arc that starts at the top and sweeps clockwise in
 * proportion to progress over max; setting progress redraws it at once.
 */
package com.bytedance.android.livesdk.drawsomething

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The round's clock: an arc of the seconds left ([progress]) out of [max].
 */
class LiveGuessDrawClockView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {
    var max = LiveGuessDrawPlayWidget.ROUND_SECONDS.toFloat()

    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6f
        color = Color.WHITE
    }
    private val oval = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Inset by 3 px, half of the 6 px stroke, so the stroke's outer edge stays inside the
        // view.
        oval.set(3f, 3f, width - 3f, height - 3f)
        // -90° is twelve o'clock: progress 15 of max 60 sweeps 90°, and a progress above max or
        // below zero is clamped to a full or an empty ring.
        canvas.drawArc(oval, -90f, 360f * (progress / max).coerceIn(0f, 1f), false, paint)
    }
}
