/*
 * Draws a FrameLayout's children inside a rounded rectangle whose four corner radii can differ,
 * and can also clip its own background. onSizeChanged sizes roundRect to the view, setCornerRadii
 * and setRadius fill radii, and updateRoundPath rebuilds clipPath from both; invalidate also
 * rebuilds it. dispatchDraw renders the children into an offscreen layer and masks away everything
 * outside clipPath with a PorterDuff xfermode. Each method first consults PatchProxy and returns
 * early when it reports isSupported.
 */
package com.bytedance.android.livesdk.widget.roundcorner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LiveRoundedFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    private val roundRect = RectF()
    private val clipPath = Path()

    /**
     * Holds four x/y pairs in Path.addRoundRect order: top-left, top-right, bottom-right,
     * bottom-left. Each corner writes the same value to both slots, so every corner is circular.
     */
    private val radii = FloatArray(8)

    /**
     * Serves only as the mask brush, so its opaque alpha is what matters.
     */
    private val paint = Paint().also {
        it.isAntiAlias = true
        it.color = Color.WHITE
    }

    /**
     * When true, draw clips the view's own drawing, background included, to clipPath. Children are
     * masked in dispatchDraw either way.
     */
    var mClipBackground = false

    private fun updateRoundPath() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 40244).isSupported) {
            return
        }
        clipPath.reset()
        // roundRect stays empty until onSizeChanged runs, so clipPath is empty before layout.
        clipPath.addRoundRect(roundRect, radii, Path.Direction.CW)
        clipPath.close()
    }

    fun setCornerRadii(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) {
        if (PatchProxy.proxy(arrayOf(topLeft, topRight, bottomRight, bottomLeft), this, patchRedirect, false, 40243).isSupported) {
            return
        }
        // One negative corner turns the whole call into a no-op, and no radius is changed.
        if (topLeft < 0 || topRight < 0 || bottomRight < 0 || bottomLeft < 0) {
            return
        }

        // Skips the redraw when nothing changed; for example, calling setRadius(8) twice redraws
        // only once.
        if (radii[0] == topLeft.toFloat() && radii[2] == topRight.toFloat() && radii[4] == bottomRight.toFloat() && radii[6] == bottomLeft.toFloat()) {
            return
        }

        radii[0] = topLeft.toFloat()
        radii[1] = radii[0]

        radii[2] = topRight.toFloat()
        radii[3] = radii[2]

        radii[4] = bottomRight.toFloat()
        radii[5] = radii[4]

        radii[6] = bottomLeft.toFloat()
        radii[7] = radii[6]

        // The later invalidate rebuilds clipPath from the new radii.
        postInvalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf(canvas), this, patchRedirect, false, 40241).isSupported) {
            return
        }
        canvas.apply {
            // Offscreen layer: the xfermode below then cuts only the children, not the parent.
            val layerId = saveLayer(roundRect, null)
            super.dispatchDraw(this)

            // Inside canvas.apply the receiver is the canvas, so the view is named explicitly as
            // the patch target.
            if (!PatchProxy.proxy(
                    arrayOf(canvas),
                    this@LiveRoundedFrameLayout,
                    patchRedirect,
                    false,
                    40247
                ).isSupported
            ) {
                paint.color = Color.WHITE
                paint.style = Paint.Style.FILL
                // Up to API 27, DST_IN keeps child pixels only where clipPath is painted. From API
                // 28, DST_OUT erases pixels under the painted shape, so that shape has to be the
                // area outside the rounded path.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                    drawPath(clipPath, paint)
                } else {
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                    val tempPath = Path()
                    tempPath.addRect(
                        0f,
                        0f,
                        roundRect.width(),
                        roundRect.height(),
                        Path.Direction.CW
                    )
                    // DIFFERENCE leaves only the four corner regions. In a 100x100 view with
                    // radius 10, the erased part is each 10x10 corner square minus its quarter
                    // circle.
                    tempPath.op(clipPath, Path.Op.DIFFERENCE)
                    drawPath(tempPath, paint)
                }
            }

            // Restoring merges the masked layer back onto the parent canvas, so this must come
            // after the mask is drawn.
            restoreToCount(layerId)
        }
    }

    override fun draw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf(canvas), this, patchRedirect, false, 40248).isSupported) {
            return
        }
        if (mClipBackground) {
            canvas.apply {
                // The save/restore pair keeps the clip confined to this one draw call.
                val layerId = save()
                clipPath(clipPath)
                super.draw(canvas)
                restoreToCount(layerId)
            }
        } else {
            super.draw(canvas)
        }
    }

    override fun invalidate() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 40249).isSupported) {
            return
        }
        // Rebuilding here keeps clipPath in step with radii and roundRect whenever a redraw is
        // requested.
        updateRoundPath()
        super.invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (PatchProxy.proxy(arrayOf(w, h, oldw, oldh), this, patchRedirect, false, 40250).isSupported) {
            return
        }
        super.onSizeChanged(w, h, oldw, oldh)
        // Uses local coordinates from 0,0, matching the canvas that dispatchDraw and draw receive.
        roundRect.set(0f, 0f, w.toFloat(), h.toFloat())
        updateRoundPath()
    }

    /**
     * 设置固定值
     */
    fun setRadius(radius: Int) {
        if (PatchProxy.proxy(arrayOf(radius), this, patchRedirect, false, 40246).isSupported) {
            return
        }
        // A negative radius is ignored and an unchanged one skips the redraw, both handled in
        // setCornerRadii.
        setCornerRadii(radius, radius, radius, radius)
    }
}
