/*
 * Draws a bitmap-shaded mask over the gift icon and can sweep a white gradient across it. Setting
 * maskBitmap builds a clamped BitmapShader. startShimmer runs an 800 ms ValueAnimator whose
 * updates combine a moving LinearGradient with that shader into maskPaint and invalidate the view.
 * onDraw paints the plain bitmap shader while idle, and the combined paint while the animating
 * flag is set; the animator listener toggles that flag.
 */
package com.bytedance.android.livesdk.gift.platform.business.normal.view.v2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.bytedance.android.livesdk.utils.DensityUtils

/**
 * 礼物图标上的闪光遮罩
 */
class GiftIconMaskView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Stays null until a non-null maskBitmap is assigned; startShimmer does nothing while it is
     * null.
     */
    private var shader: BitmapShader? = null
    private val maskPaint = Paint()
    private var animator: ValueAnimator? = null
    var maskBitmap: Bitmap? = null
        set(value) {
            // Assigning null is ignored, so the previous bitmap and shader remain in use.
            if (value == null) {
                return
            }
            field = value
            shader = BitmapShader(value, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
    private var animating = false

    fun startShimmer() {
        if (shader == null) {
            return
        }
        // A running shimmer is cancelled before the new one starts. Cancelling fires its end
        // listener, which clears animating, before its listeners are removed.
        if (animator?.isRunning == true) {
            animator?.cancel()
            animator?.removeAllListeners()
            animator?.removeAllUpdateListeners()
        }
        // The sweep runs from 0 to three times 40dp; at density 2, 40dp is 80px, so the value goes
        // from 0 to 240.
        animator = ValueAnimator.ofFloat(0f, DensityUtils.dipToPx(context, 40f) * 3f)
            .apply {
                duration = 800
                addUpdateListener {
                    val value = it?.animatedValue
                    val floatValue = if (value is Float) value else 0f
                    val startY = DensityUtils.dipToPx(this@GiftIconMaskView.context, 40f)
                    val endY = DensityUtils.dipToPx(this@GiftIconMaskView.context, 40f)
                    // The gradient line runs from (0, 40dp) to (v, 40dp − v), so it tilts as v
                    // grows. White peaks at stop 0.5 and fades to transparent at 0.3 and 0.7.
                    val gradient = LinearGradient(
                        0f,
                        startY,
                        floatValue,
                        endY - floatValue,
                        intArrayOf(
                            Color.TRANSPARENT,
                            Color.WHITE,
                            Color.TRANSPARENT
                        ),
                        floatArrayOf(
                            0.3f, 0.5f,
                            0.7f
                        ),
                        Shader.TileMode.CLAMP
                    )
                    // DST_ATOP takes alpha from the bitmap shader, so the white band only shows
                    // inside the mask's shape.
                    maskPaint.shader =
                        ComposeShader(gradient, shader!!, PorterDuff.Mode.DST_ATOP)
                    invalidate()
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator?) {
                        animating = true
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        animating = false
                    }
                })
            }
        animator?.start()
    }

    fun stopShimmer() {
        // Does nothing unless the animator is running. Cancelling triggers the end listener, so
        // animating goes false and onDraw returns to the plain shader.
        if (animator?.isRunning == true) {
            animator?.cancel()
            animator?.removeAllListeners()
            animator?.removeAllUpdateListeners()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Exceptions while drawing are swallowed, leaving that frame partly drawn or empty.
        try {
            // A missing or recycled bitmap draws nothing, so the view stays transparent.
            if (maskBitmap == null || maskBitmap!!.isRecycled) {
                return
            }
            // While idle, the paint is reset to the bitmap shader alone. During a shimmer it keeps
            // the combined shader set by the latest animator update.
            if (!animating) {
                maskPaint.shader = shader
                canvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
                return
            }
            if (canvas == null) {
                return
            }
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
        } catch (ignored: Exception) {
        }
    }

    companion object
}
