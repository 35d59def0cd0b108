/*
 * A FrameLayout that clips all its drawing to one shared rounded-square outline and paints a
 * translucent fill behind its children. The outline is built once in the companion, in pixels, and
 * dispatchDraw applies it on every draw.
 */
package com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.graphics.PathParser

import com.bytedance.android.livehostapi.HostServiceProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RoundedFrameLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        // 36x36 rounded-square outline, scaled from dp to pixels
        @JvmField
        val clipPath: Path = PathParser.createPathFromPathData(
                "M0 7.99818C0 3.5799 3.5799 0 7.99818 0C11.0318 0 14.5807 0 18 0C21.4193 0 24.9682 0 28.0018 0C32.4201 0 36 3.5799 36 7.99817C36 11.0318 36 14.5807 36 18C36 21.4193 36 24.9682 36 28.0018C36 32.4201 32.4201 36 28.0018 36C24.9682 36 21.4193 36 18 36C14.5807 36 11.0318 36 7.99818 36C3.5799 36 0 32.4201 0 28.0018C0 24.9682 0 21.4193 0 18C0 14.5807 0 11.0318 0 7.99818Z")
                .apply {
                    val matrix = android.graphics.Matrix()
                    // Density comes from the host application context, read once when the
                    // companion initialises, so 36 path units become 108 px at density 3
                    // regardless of this view's size.
                    val density: Float = HostServiceProvider.getContext().applicationContext.resources.displayMetrics.density
                    matrix.setScale(density, density)
                    transform(matrix)
                }
    }

    override final fun dispatchDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf<Any>(canvas), this, patchRedirect, false, 19586).isSupported) {
            return
        }
        // Clipping first keeps both the fill and the children inside the outline, which is
        // anchored at the view's top-left corner.
        canvas.clipPath(clipPath)
        // An alpha of 61 out of 255 makes the fill roughly a quarter opaque.
        canvas.drawARGB(61, 0x15, 0x17, 0x22)
        super.dispatchDraw(canvas)
    }

}
