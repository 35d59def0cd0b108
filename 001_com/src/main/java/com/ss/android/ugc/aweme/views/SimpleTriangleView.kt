/*
 * Draws a filled downward-pointing triangle whose top edge spans the view's full width and whose
 * bottom tip is rounded by a quadratic curve. Fill color and tip inset are read from XML
 * attributes once during construction. When no color is set, a default is derived from theme
 * booleans through ThemeColorHolder, and setColor can replace the color later. Each method, and
 * the default-color lookup, first asks PatchProxy with a fixed id and skips its own body when that
 * reports isSupported.
 */
package com.ss.android.ugc.aweme.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.themechange.base.ThemeColorHolder

class SimpleTriangleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    fun setColor(color: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(color), this, changeQuickRedirect, false, 201388).isSupported) {
            return
        } else {
            this.color = color
            // onDraw paints with paint rather than the stored field, so paint must change too;
            // invalidate schedules the redraw.
            paint.color = color
            invalidate()
            return
        }
    }

    override fun onDraw(canvas: Canvas?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(canvas),
                this,
                changeQuickRedirect,
                false,
                201393
            ).isSupported
        ) {
            return
        } else {
            super.onDraw(canvas)
            val path=path
            // Resetting clears the previous outline and returns the current point to the origin,
            // so the first lineTo draws the top edge from the top-left corner.
            path.reset()
            path.lineTo(this.width.toFloat(), 0f)
            path.lineTo((this.width / 2 + edgeInset).toFloat(), (this.height - edgeInset).toFloat())
            // Example with width 20, height 10 and inset 2: the top edge runs from (0,0) to
            // (20,0), then down to (12,8), curves toward (10,10) and ends at (8,8), and close
            // returns to (0,0). With inset 0 both ends meet at the bottom center and the tip is
            // sharp; width/2 truncates for odd widths.
            path.quadTo(
                (this.width / 2).toFloat(),
                this.height.toFloat(),
                (this.width / 2 - edgeInset).toFloat(),
                (this.height - edgeInset).toFloat()
            )
            path.close()
            canvas?.drawPath(path, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(widthMeasureSpec, heightMeasureSpec),
                this,
                changeQuickRedirect,
                false,
                201392
            ).isSupported
        ) {
            return
        } else {
            // Default View measurement is kept, and onDraw fits the triangle to whatever width and
            // height result.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            measuredHeight=getMeasuredHeight()
            measuredWidth=getMeasuredWidth()
        }
    }

    private var measuredWidth: Int = 0
    private var measuredHeight: Int = 0

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val path: Path
    /**
     * Property initializers and init blocks run in declaration order, so these zeros are set
     * before the attribute block assigns the real values; moving them below it would reset color
     * and inset to 0.
     */
    private var color: Int = 0
    private var edgeInset: Int = 0
    val paint: Paint

    init {
        paint =Paint()
        path =Path()
    }

    init {
        val typedArray =context.obtainStyledAttributes(
            attrs,
            intArrayOf(2130772621, 2130773135),
            0,
            0
        )
        // Fallback color when the view's color attribute is not set, derived from theme flags
        val defaultColor: Int
        val redirectTarget: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(attrs),
            this@SimpleTriangleView,
            changeQuickRedirect,
            false,
            201390
        )
        if (redirectTarget.isSupported) {
            defaultColor = redirectTarget.result as Int
        } else {
            val typedArray2 =this.context.obtainStyledAttributes(
                attrs,
                intArrayOf(
                    2130772200,
                    2130772292,
                    2130772400,
                    2130772561,
                    2130772623,
                    2130772656,
                    2130772747,
                    2130772748,
                    2130772749,
                    2130772750,
                    2130772755,
                    2130772756,
                    2130772757,
                    2130772758,
                    2130772759,
                    2130772760,
                    2130772761,
                    2130772762,
                    2130772778,
                    2130772779,
                    2130772780,
                    2130772782,
                    2130772809,
                    2130772913,
                    2130772929,
                    2130773027,
                    2130773039,
                    2130773054,
                    2130773059,
                    2130773079,
                    2130773080,
                    2130773241,
                    2130773290,
                    2130773293,
                    2130773317,
                    2130773318,
                    2130773469,
                    2130773548,
                    2130773555,
                    2130773559,
                    2130773568,
                    2130773571,
                    2130773584,
                    2130773597,
                    2130773779,
                    2130773784,
                    2130773785
                )
            )
            typedArray2.getBoolean(27, false)
            // The booleans at positions 5, 32, 3 and 36 of the array above are passed to
            // resolveColor in that order, and any absent one reads as false.
            val attr5Enabled =typedArray2.getBoolean(5, false)
            val attr32Enabled =typedArray2.getBoolean(32, false)
            val attr3Enabled =typedArray2.getBoolean(3, false)
            val attr36Enabled =typedArray2.getBoolean(36, false)
            val uiElementsDepth =ThemeColorHolder.uiElementsDepth
            defaultColor =uiElementsDepth.resolveColor(attr5Enabled, attr32Enabled, attr3Enabled, attr36Enabled)
            typedArray2.recycle()
        }
        // Index 0 of the first array is the fill color, falling back to defaultColor when unset.
        // Index 1 is the tip inset in pixels, and 0 when unset gives a sharp tip.
        color =typedArray.getColor(0, defaultColor)
        edgeInset =typedArray.getDimensionPixelSize(1, 0)
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.color = color
        typedArray.recycle()
    }
}
