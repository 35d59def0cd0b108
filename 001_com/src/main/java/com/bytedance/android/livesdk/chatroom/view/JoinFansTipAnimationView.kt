/*
 * Paints a rounded rectangle with a three-color horizontal gradient and makes it shimmer by
 * sliding that gradient across the view. startAnimation runs an endlessly repeating 0-to-1
 * animator. Its listener rebuilds the gradient, shifted by progress times the view width, and
 * invalidates the view. onDraw paints with whichever gradient is current, so the gradient field is
 * the state shared between the listener and drawing.
 */
package com.bytedance.android.livesdk.chatroom.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.bytedance.android.live.core.utils.ResourceUtils

class JoinFansTipAnimationView : View {

    companion object {
        /**
         * The three colors are resolved once from app resources, on first use of the class, and
         * shared by every instance.
         */
        private val colorStart: Int = ResourceUtils.getAppColor(2131626830)
        private val colorMiddle: Int = ResourceUtils.getAppColor(2131626829)
        private val colorEnd: Int = ResourceUtils.getAppColor(2131626828)
        private val animationDuration: Long = 1000
        private val cornerRadius = ResourceUtils.dp2px(16f).toFloat()
    }

    var mPaint = Paint()
        set(newPaint) {
            field = newPaint
        }
    var mAnimator: ValueAnimator? = null

    var mLinearGradient: LinearGradient? = null

    constructor(context: Context) : super(context) {
        initGradient(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initGradient(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initGradient(context)
    }

    private fun initGradient(context: Context) {
        mLinearGradient = LinearGradient(
            0f, 0f,
            width.toFloat(), 0f,
            intArrayOf(colorStart, colorMiddle, colorEnd),
            null,
            Shader.TileMode.MIRROR
        )
    }

    /** Starts the shine: the gradient slides across the tip, over and over, until [cancelAnimation]. */
    fun startAnimation() {
        // Cancelling first keeps a single animator driving the gradient when start is called more
        // than once.
        cancelAnimation()
        mAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animationDuration
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(GradientUpdateListener(this@JoinFansTipAnimationView))
            start()
        }
    }

    fun cancelAnimation() {
        // Only a running animator is cancelled and stripped of its listeners; an idle or null one
        // is left as it is.
        if (mAnimator?.isRunning == true) {
            mAnimator?.cancel()
            mAnimator?.removeAllListeners()
            mAnimator?.removeAllUpdateListeners()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mPaint.shader = mLinearGradient
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), cornerRadius, cornerRadius, mPaint)
    }

    class GradientUpdateListener(private val view: JoinFansTipAnimationView) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            // The gradient keeps the view's width as its length, but its start moves with
            // progress. With width 200 and progress 0.5, it spans x 100 to 300.
            val progress = animation.animatedValue as Float
            val start = progress * view.width
            val end = start + view.width.toFloat()

            // MIRROR tiling reflects the colors beyond the gradient's ends, so the whole rectangle
            // stays colored at any offset.
            view.mLinearGradient = LinearGradient(
                start, 0f,
                end, 0f,
                intArrayOf(colorStart, colorMiddle, colorEnd),
                null,
                Shader.TileMode.MIRROR
            )
            view.invalidate()
        }
    }
}
