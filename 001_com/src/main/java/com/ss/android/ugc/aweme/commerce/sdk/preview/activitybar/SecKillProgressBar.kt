/*
 * Draws a custom progress bar: a rounded background with a fill whose right edge slants. Colors,
 * corner radius and the starting progress are read once from styled attributes in the constructor.
 * setProgress stores a new value and invalidates the view so that onDraw repaints it. Each method
 * first asks PatchProxy whether a patch handles the call, and returns early if so.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview.activitybar

import com.ss.android.ugc.aweme.R
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SecKillProgressBar @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private val cornerRadius: Int
    private val backgroundColor: Int
    private val progressColor: Int
    private var progress: Int
    private val paint: Paint
    /**
     * Half of the horizontal shift between the top and bottom ends of the slanted edge, in pixels.
     */
    private val slantOffset: Int
    private val rect: RectF
    private val path: Path

    init {
        paint = Paint()
        paint.isAntiAlias = true
        // Reads below use positions in this array: 0 background color, 1 corner radius, 2
        // progress, 3 progress color. Reordering the array changes what each read returns.
        val typeArray = context.obtainStyledAttributes(attrs, intArrayOf(R.attr.backgroundColor, R.attr.cornerRadius, R.attr.progress, R.attr.progressColor))
        cornerRadius = typeArray.getDimensionPixelOffset(1, 0)
        backgroundColor = typeArray.getColor(0, 0)
        progressColor = typeArray.getColor(3, 0)
        progress = typeArray.getInteger(2, 0)
        typeArray.recycle()
        rect = RectF()
        path = Path()
        slantOffset = UIUtils.dip2Px(context, 2f).toInt()
    }

    override fun onDraw(canvas: Canvas?) {
        // A supported patch takes over drawing completely, so nothing below runs.
        if (PatchProxy.proxy(arrayOf<Any?>(canvas), this, changeQuickRedirect, false, 68730).isSupported) {
            return
        }
        super.onDraw(canvas)
        canvas?.save()

        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.reset()
        path.addRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW)
        // Clipping to the rounded rect keeps the square corners and the slanted tip of the fill
        // inside the rounded outline.
        canvas?.clipPath(path)
        paint.color = backgroundColor
        canvas?.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)

        // Progress fill with a slanted right edge
        paint.color = progressColor
        // The same Path is reused for the fill outline, so it must be reset after serving as the
        // clip shape.
        path.reset()
        path.lineTo(0f, 0f)
        // At progress 50 on a 200px-wide view with slantOffset 4, the top edge ends at x=104 and
        // the bottom edge at x=96.
        path.lineTo((progress / 100f).times(width) + slantOffset, 0f)
        path.lineTo((progress / 100f).times(width) - slantOffset, height.toFloat())
        path.lineTo(0f, height.toFloat())
        path.close()
        canvas?.drawPath(path, paint)

        canvas?.restore()
    }

    fun setProgress(progress:Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(progress), this, changeQuickRedirect, false, 68727).isSupported) {
            return
        }
        // Values outside 0..100 are ignored, and an unchanged value skips the redraw.
        if (progress !in 0..100 || this.progress == progress) {
            return
        }
        this.progress = progress
        invalidate()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
