/*
 * Paints a solid color layer over the view's whole area with one transparent rounded-rectangle
 * hole cut into it. updateHole builds that layer as an offscreen bitmap, and onDraw copies it onto
 * the screen. onSizeChanged rebuilds the layer at each new size and stores that size in
 * lastRemeberW and lastRemeberH. mPosition must hold two values before a rebuild, or nothing is
 * built.
 */
package com.ss.android.ugc.aweme.im.sdk.chat.viewholder.like.multi

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.ss.android.ugc.aweme.R

class MultiLikeHoleView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        View(context, attrs, defStyleAttr) {

    var mHoleHeight: Int = 0

    var mHoleWidth: Int = 0

    var lastRemeberW: Int = 0

    var lastRemeberH: Int = 0

    /**
     * Top-left corner of the hole as x then y in view pixels. updateHole ignores any array whose
     * size is not 2.
     */
    var mPosition: IntArray? = null

    private fun dp2Px(dpValue: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2F, Resources.getSystem().displayMetrics)
    }

    private var bitmap: Bitmap? = null

    private var canvas: Canvas? = null

    internal fun updateHole(width: Int, height: Int) {
        val position = mPosition ?: return
        if (position.size != 2 || width <= 0 || height <= 0) {
            return
        }
        //创建一个指定长宽的bitmap（用于下凹保持大小一致）
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        canvas = bitmap?.let {
            Canvas(it)
        }
        //颜色
        canvas?.drawColor(resources.getColor(R.color.color_EB728E))
        // CLEAR makes the shape write fully transparent pixels, so drawing the rectangle erases
        // the color. With position (10, 20) and a 30x40 hole, the cleared area spans 10..40 by
        // 20..60.
        mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        with(drawRectF) {
            left = position[0].toFloat()
            top = position[1].toFloat()
            right = left + mHoleWidth
            bottom = top + mHoleHeight
        }
        canvas?.drawRoundRect(drawRectF, dp2Px(2F),dp2Px( 2F), mPaint)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        lastRemeberW = w
        lastRemeberH = h
        updateHole(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Until updateHole has built a bitmap, nothing is drawn.
        val bitmap = bitmap ?: return
        canvas?.drawBitmap(bitmap, 0F, 0F, null)
    }

    val mPaint: Paint = Paint()

    val drawRectF = RectF()
}
