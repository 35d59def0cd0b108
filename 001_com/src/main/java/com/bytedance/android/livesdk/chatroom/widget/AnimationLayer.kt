/*
 * A FrameLayout overlay that places child views at screen coordinates. A position becomes a
 * layer-local margin by subtracting the layer's own screen location. Each placed view gets
 * top-left gravity, so its margins act as offsets from the layer's corner.
 */
package com.bytedance.android.livesdk.chatroom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.jvm.JvmStatic

class AnimationLayer @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(ctx, attrs, defStyleAttr) {

    @Deprecated("use extension methods instead")
    fun inflateView(layoutId: Int) =
        LayoutInflater.from(context).inflate(layoutId, this, false).also { addView(it) }

    @Deprecated("use extension methods instead")
    fun addViewAtPosition(view: View, x: Int, y: Int) {
        // 相对于本图层在屏幕上的位置
        val viewLocation = IntArray(2).also { loc -> getLocationOnScreen(loc) }
        // For example, the point (300, 500) on a layer whose screen origin is (0, 100) gives
        // margins of 300 and 400.
        val (rx, ry) = intArrayOf(x, y).zip(viewLocation) { position, offset -> position - offset }

        // Margins are set first so that the copy made in setTopStartGravity keeps them. They only
        // stick when the view's params are null or margin params, and the right and bottom margins
        // are reset to 0.
        setMargins(view, rx, ry)
        setTopStartGravity(view, Gravity.TOP or Gravity.LEFT)
        // A view that already has another parent keeps that parent and only receives the new
        // params.
        if (view.parent == null) addView(view)
    }

    @Deprecated("use extension methods instead")
    fun addViewAtAnchor(view: View, anchor: View) {
        val location = IntArray(2).also { anchor.getLocationOnScreen(it) }
        // The view's top-left corner lands on the anchor's top-left corner.
        addViewAtPosition(view, location[0], location[1])
    }

    companion object {
        @Deprecated("use extension methods instead")
        @JvmStatic fun setTopStartGravity(view: View, gravity: Int) {
            // Params that are not FrameLayout.LayoutParams are rebuilt through the
            // copy constructors, which keep width, height and any margins.
            view.layoutParams =
                (view.layoutParams ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                    .let { if (it is FrameLayout.LayoutParams) it else if (it is ViewGroup.MarginLayoutParams) FrameLayout.LayoutParams(it) else FrameLayout.LayoutParams(it) }
                    .also { it.gravity = gravity }
        }

        @Deprecated("use extension methods instead")
        @JvmStatic private fun setMargins(
            view: View,
            leftMargin: Int,
            topMargin: Int,
            rightMargin: Int = 0,
            bottomMargin: Int = 0,
        ) {
            view.layoutParams =
                (view.layoutParams ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                    .also { params ->
                        if (params is ViewGroup.MarginLayoutParams) {
                            params.leftMargin = leftMargin
                            params.topMargin = topMargin
                            params.rightMargin = rightMargin
                            params.bottomMargin = bottomMargin
                        }
                    }
        }
    }
}
