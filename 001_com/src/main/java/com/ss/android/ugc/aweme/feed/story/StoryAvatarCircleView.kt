/*
 * Draws a stroked circle inset into the view's bounds, or shows a full-size looping Lottie
 * animation instead of it. The stroke width comes from a styled attribute, with a 2dp default.
 * onMeasure recomputes the centre and radius that onDraw uses, so the circle follows the last
 * measured size. Callers can change the stroke colour or width and swap the animation file.
 * stopLoadingAnim, or detaching while the animation runs, cancels and hides the animation. Every
 * method first defers to PatchProxy and returns early when it reports support.
 */
package com.ss.android.ugc.aweme.feed.story

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StoryAvatarCircleView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val strokePaint: Paint
    @JvmField
    internal val animationView: LottieAnimationView
    /**
     * Kept in step with the paint's width so that onMeasure can inset the radius by half of it.
     */
    private var strokeWidth: Float
    private var centerX: Float = 0f
    private var centerY: Float = 0f
    private var radius: Float = 0f
    /**
     * Within this class it is only ever set to false, by stopLoadingAnim.
     */
    @JvmField
    internal var loading: Boolean = false

    init {
        // second attribute of the styleable holds the stroke width
        val array = context.obtainStyledAttributes(attrs, intArrayOf(2130773461, 2130773462))
        // getDimensionPixelSize rounds to whole pixels, and 2dp converted by dip2Px is used when
        // the attribute is absent.
        strokeWidth = array.getDimensionPixelSize(1, UIUtils.dip2Px(context, 2f).toInt()).toFloat()
        array.recycle()

        // A background also lets this FrameLayout run onDraw, since a ViewGroup with no background
        // skips drawing itself by default.
        setBackgroundColor(resources.getColor(2131623937))

        strokePaint = Paint().apply {
            color = resources.getColor(2131625802)
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            // Qualified so that it reads the view's field rather than the Paint's own strokeWidth
            // inside apply.
            strokeWidth = this@StoryAvatarCircleView.strokeWidth
        }

        animationView = LottieAnimationView(context)
        animationView.setAnimation("sky_light.json")
        animationView.setRenderMode(RenderMode.HARDWARE)
        // A repeat count of -1 loops without end; the view starts GONE, so onDraw draws the
        // circle.
        animationView.repeatCount = -1
        animationView.visibility = View.GONE
        // -1 for both sizes is MATCH_PARENT, so the animation covers the whole view.
        addView(animationView, LayoutParams(-1, -1))
    }

    override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas), this, changeQuickRedirect, false, 103462).isSupported) {
            return
        }

        super.onDraw(canvas)
        // The circle and the animation are exclusive, so no stroke is drawn while the animation is
        // visible.
        if (animationView.visibility == View.VISIBLE) return
        canvas.drawCircle(centerX, centerY, radius, strokePaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(widthMeasureSpec, heightMeasureSpec), this, changeQuickRedirect, false, 103453).isSupported) {
            return
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        centerX = measuredWidth / 2F
        centerY = measuredHeight / 2F
        // Half the stroke is subtracted so the stroke, centred on the path, stays inside the view.
        // measuredHeight / 2 is integer division: a height of 101 with a stroke of 4 gives 50 - 2
        // = 48.
        radius = measuredHeight / 2 - strokeWidth / 2F
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 103463).isSupported) {
            return
        }

        super.onDetachedFromWindow()
        // Only a running animation is cancelled and hidden here; a visible but stopped one stays
        // visible.
        if (animationView.isAnimating) {
            animationView.cancelAnimation()
            animationView.visibility = View.GONE
        }
    }

    fun setStrokeColor(colorId: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(colorId), this, changeQuickRedirect, false, 103464).isSupported) {
            return
        }

        strokePaint.color = resources.getColor(colorId)
        invalidate()
    }

    fun setStrokeWidth(strokeWidth: Float) {
        if (PatchProxy.proxy(arrayOf<Any?>(strokeWidth), this, changeQuickRedirect, false, 103459).isSupported) {
            return
        }

        // The new width reaches the radius only at the next onMeasure, and reaches the screen only
        // at the next redraw.
        strokePaint.strokeWidth = strokeWidth
        this.strokeWidth = strokeWidth
    }

    fun setLoadingAnim(anim: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(anim), this, changeQuickRedirect, false, 103456).isSupported) {
            return
        }

        // Only replaces the animation source; visibility and playback are left unchanged.
        animationView.setAnimation(anim)
    }

    fun stopLoadingAnim() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 103454).isSupported) {
            return
        }

        loading = false
        animationView.visibility = View.GONE
        if (animationView.isAnimating) {
            animationView.cancelAnimation()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
