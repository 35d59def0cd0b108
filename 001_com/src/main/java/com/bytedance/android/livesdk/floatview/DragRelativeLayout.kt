/*
 * Lets a finger drag this layout within its parent by changing its translation, not its layout
 * position. On a finger-down, onInterceptTouchEvent stores the raw point. Once a move passes the
 * touch slop on either axis, it takes the gesture from the children. onTouchEvent then moves the
 * layout by each step's raw offset and makes the new point the reference for the next step. While
 * isDraggable is false, touches pass through untouched.
 */
package com.bytedance.android.livesdk.floatview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.RelativeLayout

/**
 * A layout that the finger moves around its parent while it is draggable; a touch that does not
 * move past the touch slop stays a tap for the views inside.
 */
class DragRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    var isDraggable = false

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isDraggable) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                downY = ev.rawY
                dragging = false
            }
            // Either axis alone past the slop is enough: with a slop of 8 px, a move of 9 px right
            // and 0 px down starts the drag.
            MotionEvent.ACTION_MOVE -> dragging = Math.abs(ev.rawX - downX) > touchSlop || Math.abs(ev.rawY - downY) > touchSlop
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isDraggable) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // Raw screen coordinates stay fixed while the layout moves, unlike its own local
                // coordinates, so each step's offset is measured against the last raw point.
                moveBy(event.rawX - downX, event.rawY - downY)
                downX = event.rawX
                downY = event.rawY
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return true
    }

    /** Moves by (dx, dy), kept inside the parent. */
    fun moveBy(dx: Float, dy: Float) {
        val parent = parent as? View
        var x = translationX + dx
        var y = translationY + dy
        // A parent not yet laid out (width 0) gives no bounds, so the move is applied unclamped.
        if (parent != null && parent.width > 0) {
            // The bounds keep both edges inside the parent: with left 100 and right 300 in a 1080
            // px parent, x may run from -100 to 780.
            x = x.coerceIn(-left.toFloat(), (parent.width - right).toFloat())
            y = y.coerceIn(-top.toFloat(), (parent.height - bottom).toFloat())
        }
        translationX = x
        translationY = y
    }
}
