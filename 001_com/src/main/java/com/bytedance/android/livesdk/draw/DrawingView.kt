/*
 * Renders a set of freehand strokes: each DrawingLine is turned into a smoothed Path carrying its
 * color and width, stored in drawingPaths and stroked by onDraw. setLines2, and setPendingLines
 * which forwards to it, replaces the whole set and calls invalidate, so the next draw pass shows
 * only the latest lines. Short moves between points become straight segments and longer ones
 * quadratic curves toward midpoints. setLines2, getDrawingPath and onDraw first ask PatchProxy and
 * return early when it reports the call as supported.
 */
package com.bytedance.android.livesdk.draw

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.bytedance.android.livesdkapi.depend.model.draw.DrawingLine
import com.bytedance.android.livesdkapi.depend.model.draw.DrawingPath
import com.bytedance.common.utility.UIUtils
import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class DrawingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {
    /**
     * Holds the built paths in the order the lines were given; only setLines2 clears and refills
     * it, and onDraw reads it.
     */
    private var drawingPaths: MutableList<DrawingPath> = ArrayList()

    /**
     * Shared by every path: onDraw overwrites its color, style and stroke width for each one,
     * while the round join set in init stays.
     */
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var bitmapPaint = Paint()
    var mBitmap: Bitmap? = null
    var mCanvas: Canvas? = null


    var mWidth = 0
    var mHeight = 0

    init {
        paint.strokeJoin = Paint.Join.ROUND
        bitmapPaint.isAntiAlias = true
        bitmapPaint.alpha = 255
    }

    open fun setLines2(lines: List<DrawingLine>?) {
        // When the proxy reports support, the body is skipped and the current paths stay as they
        // were.
        if (PatchProxy.proxy(arrayOf<Any?>(lines), this, changeQuickRedirect, false, 27167).isSupported) {
            return
        }

        // Paths are rebuilt from scratch, not merged, so a null or empty list leaves nothing to
        // draw.
        this.drawingPaths.clear()
        if (lines != null) {
            for (line in lines) {
                this.drawingPaths.add(getDrawingPath(line))
            }
        }
        // Schedules a redraw so onDraw picks up the new paths.
        invalidate()
    }

    /** The lines drawn so far, handed on as they change (a drawing board's): shown at once. */
    open fun setPendingLines(list: MutableList<DrawingLine>?) {
        setLines2(list)
    }

    /**
     * With no points the path is never assigned, and onDraw skips it; color and width are copied
     * in every case.
     */
    private fun getDrawingPath(line: DrawingLine): DrawingPath {
        val result = PatchProxy.proxy(arrayOf<Any?>(line), this, changeQuickRedirect, false, 27164)
        if (result.isSupported) {
            return result.result as DrawingPath
        } else {
            val drawingPath = DrawingPath()
            if (!CollectionUtils.isEmpty(line.points)) {
                val path = Path()
                val points = line.points
                if (points != null) {
                    // x and y hold the current anchor and advance only when a curve is added, so a
                    // run of short moves is measured from the same anchor: anchor (0,0), points
                    // (1,1) and (2,2) give straight segments, then (4,0) gives a curve ending at
                    // (2,0).
                    var first = true
                    var x = 0f
                    var y = 0f
                    for (point in points) {
                        if (first) {
                            x = point.x
                            y = point.y
                            // Starts the empty path at the first point.
                            path.setLastPoint(point.x, point.y)
                            first = false
                        } else {
                            // Short moves become straight segments, longer ones a curve towards the midpoint
                            if (Math.abs(x - point.x) < 3f && Math.abs(y - point.y) < 3f) {
                                path.lineTo(point.x, point.y)
                            } else {
                                // The previous anchor is the control point and the midpoint is the
                                // end; the last point is joined after the loop. For
                                // example, anchor (0,0) and point (10,4) give a curve ending at
                                // (5,2).
                                path.quadTo(x, y, (point.x + x) / 2, (point.y + y) / 2)
                                x = point.x
                                y = point.y
                            }
                        }
                    }
                    // A single point gets no extra segment, leaving the path with only its start.
                    if (points.size > 1) {
                        path.lineTo(points.last().x, points.last().y)
                    }
                }
                drawingPath.path = path
            }
            drawingPath.color = line.color
            drawingPath.width = line.width
            return drawingPath
        }
    }


    override fun onDraw(canvas: Canvas?) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas), this, changeQuickRedirect, false, 27169).isSupported) {
            return
        }

        if (PatchProxy.proxy(arrayOf<Any?>(canvas), this, changeQuickRedirect, false, 27165).isSupported) {
            return
        }

        if (!CollectionUtils.isEmpty(drawingPaths)) {
            for (drawingPath in drawingPaths) {
                // Forces the top byte to 0xFF so every stroke is opaque whatever alpha the line
                // carried, e.g. 0x00FF0000 becomes 0xFFFF0000.
                paint.color = (-0x1000000 or drawingPath.color!!.toInt())
                paint.style = Paint.Style.STROKE
                // The stored width is in dp and is converted to pixels for this display.
                paint.strokeWidth = UIUtils.dip2Px(context, drawingPath.width.toFloat()).toFloat()
                if (drawingPath.path != null && canvas != null) {
                    canvas.drawPath(drawingPath.path!!, paint)
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
