/*
 * Draws a rectangular outline progress indicator: a translucent white track inset 1dp from the
 * edges, and an opaque white stroke that grows clockwise from the top-left corner in proportion to
 * progress over maxProgress. Drawing is clipped to a 2dp rounded rectangle. onMeasure stores the
 * width and height used for the paths, onSizeChanged the clip bounds, and setProgress triggers the
 * redraw.
 */
package com.bytedance.android.livesdk.audiencerecord

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.bytedance.android.live.core.utils.dpToPx

class LiveRectProgressView  : View {
    internal var width = 0
    internal var height = 0
    private var perimeter = 0
    private var maxProgress = 100f
    private var progress = 100f
    private var segmentStart = 0f
    private var segmentEnd = 0f
    private var totalLength = 0f
    private var segmentLength = 0f
    private val progressPaint = Paint()
    private val trackPaint = Paint()
    private val trackPath = Path()
    private val progressPath = Path()
    private var pointX = 0f
    private var pointY = 0f
    private var bounds : RectF? = null
    private val clipPath = Path()
    private val cornerRadii = FloatArray(8)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        progressPaint.strokeWidth = 2.dpToPx().toFloat()
        progressPaint.style = Paint.Style.STROKE
        progressPaint.color = Color.parseColor("#FFFFFF")
        progressPaint.strokeCap = Paint.Cap.ROUND
        progressPaint.isAntiAlias = true

        trackPaint.strokeWidth = 2.dpToPx().toFloat()
        trackPaint.style = Paint.Style.STROKE
        trackPaint.color = Color.parseColor("#80FFFFFF")
        trackPaint.strokeCap = Paint.Cap.ROUND
        trackPaint.isAntiAlias = true

        // The eight entries are x and y radii for the four corners, so every clip corner rounds by
        // 2dp.
        with(cornerRadii) {
            this[0] = 2.dpToPx().toFloat()
            this[1] = 2.dpToPx().toFloat()
            this[2] = 2.dpToPx().toFloat()
            this[3] = 2.dpToPx().toFloat()
            this[4] = 2.dpToPx().toFloat()
            this[5] = 2.dpToPx().toFloat()
            this[6] = 2.dpToPx().toFloat()
            this[7] = 2.dpToPx().toFloat()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        clipPath.reset()
        clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW)
        canvas?.clipPath(clipPath)

        super.onDraw(canvas)

        // Sum of the four inset edges, 2*(width-2dp) + 2*(height-2dp); for example 100x50 px at
        // 1px per dp gives (150-4)*2 = 292.
        perimeter = ((width + height - 4.dpToPx()) * 2f).toInt()

        trackPath.reset()
        trackPath.moveTo(1.dpToPx().toFloat(), 1.dpToPx().toFloat())
        trackPath.lineTo(width - 1.dpToPx().toFloat(), 1.dpToPx().toFloat())
        trackPath.lineTo(width - 1.dpToPx().toFloat(), height - 1.dpToPx().toFloat())
        trackPath.lineTo(1.dpToPx().toFloat(), height - 1.dpToPx().toFloat())
        trackPath.lineTo(1.dpToPx().toFloat(), 1.dpToPx().toFloat())
        trackPath.close()
        canvas?.drawPath(trackPath, trackPaint)

        val maxProgress = this.maxProgress
        // With a zero maximum only the track is drawn, which avoids dividing by zero below.
        if (maxProgress == 0.0f) return

        totalLength = perimeter * progress / maxProgress

        segmentStart = 0f
        segmentEnd = 0f
        pointX = 1.dpToPx().toFloat()
        pointY = 1.dpToPx().toFloat()
        progressPath.reset()
        progressPath.moveTo(1.dpToPx().toFloat(), 1.dpToPx().toFloat())
        // Walks the edges top, right, bottom, left, drawing whole edges until the length runs out.
        // Example 100x50, progress 50/100: length 146; edge 1 draws 98 to x=99; edge 2 ends at
        // 146, draws 48 to y=49; edge 3 gets 0 and stops at the bottom-right corner.
        for (index in 1..4) {
            segmentEnd = segmentStart + ((if (index % 2 == 1) width else height) - 2.dpToPx())

            // A full edge while the length passes this edge's end, otherwise only the remainder;
            // above the maximum, the loop still stops after four edges.
            segmentLength =
                if (totalLength > segmentEnd) (if (index % 2 == 1) width else height).toFloat() - 2.dpToPx()
                else totalLength - segmentStart

            // Once the remainder is used up, later edges come out zero or negative and stop the
            // path.
            if (segmentLength <= 0) break
            // Odd edges move in x and even edges in y; a point still at the 1dp inset moves
            // forward, otherwise back, which gives the clockwise turn.
            if (index % 2 == 1) {
                if (pointX == 1.dpToPx().toFloat()) {
                    pointX += segmentLength
                } else {
                    pointX -= segmentLength
                }
            } else {
                if (pointY == 1.dpToPx().toFloat()) {
                    pointY += segmentLength
                } else {
                    pointY -= segmentLength
                }
            }
            progressPath.lineTo(pointX, pointY)
            segmentStart = segmentEnd
        }

        canvas?.drawPath(progressPath, progressPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // These spec sizes, not the final layout size, set the path geometry in onDraw.
        width = MeasureSpec.getSize(widthMeasureSpec)
        height = MeasureSpec.getSize(heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds = RectF(0f, 0f, w.toFloat(), h.toFloat())
    }

    /**
     * Does not redraw by itself; the new maximum applies at the next draw.
     */
    fun setMaxProgress(maxProgress: Float) {
        this.maxProgress = maxProgress
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }
}
