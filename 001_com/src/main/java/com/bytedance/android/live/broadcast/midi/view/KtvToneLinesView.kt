/*
 * Draws tone guide lines. Each MIDI segment becomes a horizontal stroke. Its x comes from its time
 * relative to a moving pivot, and its y comes from its pitch. buildPaths rebuilds two paths, one
 * for the full notes and one for the user's matched spans, using the shared range scratch object
 * and noteToY; onDraw then strokes both. pixelsPerMs and pitchScale must be set before building,
 * since at zero every segment collapses to x 0 and is skipped. buildPaths does not redraw, so
 * callers invalidate the view afterwards.
 */
package com.bytedance.android.live.broadcast.midi.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.livesdk.lyrics.midi.DurationModel
import com.bytedance.android.livesdk.lyrics.midi.MidiSegmentModel
import com.bytedance.android.livesdkapi.lazy.lazy

class KtvToneLinesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // Params.
    val screenWidth = ResourceUtils.getScreenWidth()
    val topPadding = ResourceUtils.dp2px(12f)

    /**
     * 多长（ms）范围内的音是命中的。
     */
    var hitWindow = 0

    /**
     * 参照note的高度
     */
    var midNote = 58

    /**
     * 最大的音是哪个（和控件高度映射用）
     */
    var topNote = 90

    /**
     * 时间偏移量
     */
    var timeOffset = 1180L

    /**
     * 显示时间长度（毫秒）
     */
    var windowLength: Long = 4720
    /**
     * Set once from the initial timeOffset and windowLength; assigning either of them later leaves
     * this value unchanged unless it is assigned too.
     */
    var windowSpan: Long = timeOffset + windowLength

    // Computed.

    /**
     * 每毫秒需要多少个像素宽度
     */
    var pixelsPerMs = 0f

    /**
     * 每个音高对应多少像素高度
     */
    var pitchScale = 0f

    /** The width the lines span: the screen's (the view is laid out across it). */
    val viewWidth: Int get() = screenWidth

    /** Where the cursor (the time now) stands: timeOffset ms into the window. */
    val cursorX: Float get() = timeOffset * pixelsPerMs

    val keyWidth = ResourceUtils.dp2px(34f)
    /**
     * Scratch holder that computeRange writes and its caller reads right after; each call
     * overwrites the previous result.
     */
    private val range = ToneRange()
    val gapWidth = ResourceUtils.dp2px(5f)
    val farOffset = ResourceUtils.dp2px(45f)

    private val linePaintLazy = lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ResourceUtils.getAppColor(R.color.ttlive_transparent_white_50)
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = ResourceUtils.dp2px(3f).toFloat()
            setShadowLayer(3f, 0f, 0f, ResourceUtils.getAppColor(R.color.ttlive_transparent_white_75))
        }
    }

    private val hitPaintLazy = lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ResourceUtils.getAppColor(R.color.ttlive_ktv_tone_line_overwrap)
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = ResourceUtils.dp2px(3f).toFloat()
        }
    }

    private val linePathLazy = lazy { Path() }
    private val hitPathLazy = lazy { Path() }

    private val linePaint: Paint get() = linePaintLazy.value
    private val hitPaint: Paint get() = hitPaintLazy.value

    private val linePath: Path get() = linePathLazy.value
    private val hitPath: Path get() = hitPathLazy.value

    /**
     * Converts a segment's times into pixels measured from startTime, the window's left edge.
     * Times before that edge clamp to 0, and there is no clamp on the right. Example: startTime
     * 8820, bar 9000–9500 and pixelsPerMs 0.2 give startX 36 and endX 136.
     */
    private fun computeRange(bar: DurationModel, startTime: Long) {
        // 开始
        val startElapseTime = bar.startTime - startTime
        range.startX = if (startElapseTime > 0) (startElapseTime * pixelsPerMs).toInt() else 0
        // 结束
        val endElapseTime = bar.endTime - startTime
        range.endX = if (endElapseTime > 0) (endElapseTime * pixelsPerMs).toInt() else 0
    }

    /**
     * Branch order matters. Tones at or above topNote sit at the top margin, midNote sits one key
     * width below it, and every tone below midNote shares farOffset. Tones in between scale
     * linearly: topNote 90, tone 70 and pitchScale 2 give gapWidth + 40.
     */
    fun noteToY(note: Int): Int {
        return when{
            note >= topNote -> gapWidth
            note == midNote -> gapWidth + keyWidth
            note < midNote -> farOffset
            else -> gapWidth + ((topNote - note) * pitchScale).toInt()
        }
    }

    internal fun buildPaths(
        timePivot: Long,
        lines: List<MidiSegmentModel>
    ) {
        if (windowSpan <= 0) return
        // The pivot stands timeOffset ms from the left edge, so notes stay visible for that long
        // after the pivot passes them.
        val startTime = timePivot - timeOffset
        linePath.reset()
        hitPath.reset()
        lines.forEach { note ->
            computeRange(note.durationModel, startTime)
            val y = noteToY(note.tone)
            // 画完整的线。
            if (range.startX < range.endX) {
                linePath.moveTo(range.startX.toFloat(), y.toFloat())
                linePath.lineTo(range.endX.toFloat(), y.toFloat())
            }
            // 画用户的线。
            if (note.durationModel.startTime <= timePivot - hitWindow) {
                note.matchedDuration?.forEach {
                    computeRange(it, startTime)
                    if (range.startX < range.endX) {
                        hitPath.moveTo(range.startX.toFloat(), y.toFloat())
                        hitPath.lineTo(range.endX.toFloat(), y.toFloat())
                    }
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(linePath, linePaint)
        canvas.drawPath(hitPath, hitPaint)
    }

    private class ToneRange {
        var startX = 0
        var endX = 0
    }
}
