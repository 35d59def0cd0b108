/*
 * Draws a rounded rectangle or a circle, filled with one color or a horizontal gradient, over a
 * soft offset drop shadow. setBounds shrinks the given rectangle so the blurred, offset shadow
 * fits inside it, and draw reads that shrunk rectangle with !!, so bounds must be set before the
 * first draw. Each shape is painted twice, shadow first and fill on top.
 */
package com.ss.android.ugc.aweme.shortvideo.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import kotlin.math.min

class GradientShadowDrawable private constructor(
    private val shape: Int,
    private val colors: IntArray?,
    private val cornerRadius: Int,
    private val shadowColor: Int,
    private val shadowRadius: Int,
    private val shadowDx: Int,
    private val shadowDy: Int
) : Drawable() {

    private val shadowPaint = Paint()
    private val fillPaint = Paint()
    private var bounds: RectF? = null

    init {
        shadowPaint.color = Color.TRANSPARENT
        shadowPaint.isAntiAlias = true
        // The paint color is transparent, so this pass leaves only the shadow layer visible.
        shadowPaint.setShadowLayer(
            shadowRadius.toFloat(), shadowDx.toFloat(), shadowDy.toFloat(), shadowColor
        )

        // Blends the shadow pass with pixels already on the canvas by the Porter-Duff DST_ATOP
        // rule.
        shadowPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)

        fillPaint.isAntiAlias = true
    }

    override fun draw(canvas: Canvas) {
        if (colors != null) {
            // One color gives a solid fill; any other size, an empty array included, builds a new
            // left-to-right gradient on every draw, and LinearGradient needs at least two colors.
            if (colors.size == 1) {
                fillPaint.color = colors[0]
            } else {
                val b = bounds!!
                fillPaint.shader = LinearGradient(
                    b.left, b.height() / 2.0f,
                    b.right, b.height() / 2.0f,
                    colors, null, Shader.TileMode.CLAMP
                )
            }
        }

        // SHAPE_ROUNDED draws a rounded rectangle; any other value draws a circle whose radius is
        // half the shorter side.
        when (shape) {
            SHAPE_ROUNDED -> {
                canvas.drawRoundRect(bounds!!, cornerRadius.toFloat(), cornerRadius.toFloat(), shadowPaint)
                canvas.drawRoundRect(bounds!!, cornerRadius.toFloat(), cornerRadius.toFloat(), fillPaint)
            }
            else -> {
                canvas.drawCircle(
                    bounds!!.centerX(), bounds!!.centerY(),
                    min(bounds!!.width(), bounds!!.height()) / 2.0f,
                    shadowPaint
                )
                canvas.drawCircle(
                    bounds!!.centerX(), bounds!!.centerY(),
                    min(bounds!!.width(), bounds!!.height()) / 2.0f,
                    fillPaint
                )
            }
        }
    }

    /**
     * Alpha and color filter reach only the shadow paint; the fill is unaffected.
     */
    override fun setAlpha(alpha: Int) {
        shadowPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        shadowPaint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)

        // Bounds 0,0,100,100 with radius 10, dx 4 and dy 6 give 6,4,86,84, so the shadow, shifted
        // by 4,6 and blurred by 10, spans exactly 0 to 100 on both axes.
        bounds = RectF(
            (left + shadowRadius - shadowDx).toFloat(),
            (top + shadowRadius - shadowDy).toFloat(),
            (right - shadowRadius - shadowDx).toFloat(),
            (bottom - shadowRadius - shadowDy).toFloat()
        )
    }

    companion object {
        const val SHAPE_ROUNDED = 1
        const val SHAPE_CIRCLE = 2
    }
}
