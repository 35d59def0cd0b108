package com.bytedance.android.livesdk.widget.gesture

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A landscape gesture overlay (brightness, volume): a value between 0 and 1, shown as a bar once a
 * gesture ends and hidden a moment later. A step up (onGestureReset) or down (onGestureDismiss) moves
 * the value by [STEP]: the subclass takes it in [adjustBrightness], [valueApplier] applies it (else it is
 * only shown), and [notifyValueChanged] shows it on the bar.
 */
open class BaseGestureView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(ctx, attrs, defStyleAttr), GestureLifecycle {

    /** The value shown, between 0 and 1. */
    var value: Float = 0.5f
        private set

    /** Applies a value a gesture reached (the subclass's setter), which then calls [notifyValueChanged]. */
    var valueApplier: ((Float) -> Unit)? = null

    private val bar = ProgressBar(ctx, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
    private val hideTask = Runnable { visibility = GONE }

    init {
        visibility = GONE
        addView(bar, LayoutParams((160 * resources.displayMetrics.density).toInt(), LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        bar.progress = (value * 100).toInt()
    }

    /** Takes [value] when it is a new one (kept between 0 and 1); false leaves it as it is. */
    open fun adjustBrightness(value: Float): Boolean {
        val next = value.coerceIn(0f, 1f)
        if (next == this.value) {
            return false
        }
        this.value = next
        return true
    }

    fun notifyValueChanged(value: Float) {
        this.value = value.coerceIn(0f, 1f)
        bar.progress = (this.value * 100).toInt()
    }

    /** A gesture begins in a room (the subclasses keep which room their value is for). */
    open fun syncRoomId() {
    }

    override fun onGestureStart() {
        syncRoomId()
        removeCallbacks(hideTask)
        visibility = VISIBLE
        postDelayed(hideTask, HIDE_DELAY_MS)
    }

    override fun onGestureEnd() {
        removeCallbacks(hideTask)
        visibility = GONE
    }

    override fun onGestureReset() {
        step(STEP)
    }

    override fun onGestureDismiss() {
        step(-STEP)
    }

    private fun step(delta: Float) {
        val next = (value + delta).coerceIn(0f, 1f)
        if (adjustBrightness(next)) {
            valueApplier?.invoke(next) ?: notifyValueChanged(next)
        }
    }

    companion object {
        const val STEP = 0.1f
        const val HIDE_DELAY_MS = 1500L
    }
}
