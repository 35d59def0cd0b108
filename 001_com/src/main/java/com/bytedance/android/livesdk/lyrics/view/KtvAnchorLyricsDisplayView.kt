/*
 * Renders karaoke lyrics as a current line plus a set number of following lines. It scrolls up
 * when the line changes, and in mode 3 it sweeps a second colour across the sung part of the
 * current line. setLyrics fills lyricsLineInfos, splitting overlong lines according to the mode in
 * force at that moment. Repeated updateTime calls map a playback position to a line index, start
 * the 300 ms scroll animation and, in mode 3, recompute clipRect from word timings. onDraw reads
 * curShowIndex, scrollOffset, clipRect and the paints that configure derives from a LyricStyle,
 * and fades the bottom edge with a DST_OUT gradient built in onSizeChanged.
 */
package com.bytedance.android.livesdk.lyrics.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Paint.Align
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.lyrics.style.LyricStyle
import com.bytedance.android.livesdk.lyrics.model.LyricLine
import com.bytedance.android.livesdk.utils.DensityUtils

/**
 * Paints are set up in init and restyled by configure; onDraw only reads them together with the
 * line and scroll fields that updateTime and setLyrics change.
 */
open class KtvAnchorLyricsDisplayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Unsung colour in mode 3; its size follows the zoom animation.
     */
    private val mainPaint = Paint()
    /**
     * Current-line paint outside mode 3 unless reverseClip is on with a non-zero maxLength, and
     * the sung-part colour in mode 3; also resized by the zoom animation.
     */
    private val subPaint = Paint()
    /**
     * Paint for the countdown dots of a highlighted line; the zoom animation leaves its size
     * alone.
     */
    private val dotPaint = Paint()
    /**
     * Clip in view pixels for the mode 3 sweep overlay, written by updateClipRect and emptied by
     * setLyrics.
     */
    private val clipRect = RectF()

    private val subTextPaint = Paint()

    /**
     * Erases with DST_OUT, so wherever its gradient is opaque the lyrics already drawn in the same
     * layer become transparent.
     */
    private val maskPaint = Paint()
    /**
     * Height of the bottom fade band, already converted to pixels.
     */
    private val maskHeight = DensityUtils.toPx(context, 20F)

    /**
     * 2 splits overlong lines by character, 3 splits by word and enables the timed sweep; setMode
     * only ever stores 2 or 3.
     */
    private var mode = 2

    /**
     * Upward shift of the text block during a line change, running from 0 to the current line's
     * text height.
     */
    var scrollOffset = 0f
    /**
     * True while the scroll animator runs; updateTime starts no new change until it is false
     * again.
     */
    var scrolling = false

    private var currentTime: Long = 0L
    /**
     * During a scroll this still holds the old line; it moves to the new index only when the
     * animation ends.
     */
    var curShowIndex = 0
    /**
     * Holds lines after splitting and after the optional leading placeholder, so its indices can
     * differ from the caller's list.
     */
    val lyricsLineInfos = ArrayList<LyricLine>()
    /**
     * Measured in onDraw and reused by startScrollAnimation as the scroll distance.
     */
    private val mainTextBounds = Rect()
    private val subTextBounds = Rect()

    private var scrollAnimator: ValueAnimator? = null
    private var zoomAnimator: ValueAnimator? = null

    /**
     * In dp; converted when drawing.
     */
    private var lineSpacing = 16F
    /**
     * Width limit in dp beyond which addLyricsLine splits a line.
     */
    private var maxLineWidth = 240F
    private var textAlign = Align.CENTER
    /**
     * Number of following lines drawn; a value above 1 also lifts right-aligned text by 10 dp.
     */
    private var subLineCount = 3

    /**
     * When true the sweep overlay repaints the unsung right part with mainPaint instead of the
     * sung left part with subPaint.
     */
    private var reverseClip = false

    /**
     * Text-size multiplier driven by the zoom animator, between 1 and 1.6.
     */
    var zoomScale = 1F

    val config = LyricStyle()

    init {
        mainPaint.textSize = DensityUtils.toPx(context, 20F)
        mainPaint.color = context.resources?.getColor(R.color.ttlive_white) ?: Color.WHITE
        mainPaint.isDither = true
        mainPaint.isAntiAlias = true
        mainPaint.textAlign = Align.CENTER

        subPaint.textSize = DensityUtils.toPx(context, 20F)
        subPaint.color = ResourceUtils.getAppColor(R.color.ttlive_C10_std)
        subPaint.isDither = true
        subPaint.isAntiAlias = true
        subPaint.textAlign = Align.CENTER

        dotPaint.textSize = DensityUtils.toPx(context, 20F)
        dotPaint.color = ResourceUtils.getAppColor(R.color.ttlive_C10_std)
        dotPaint.isDither = true
        dotPaint.isAntiAlias = true
        dotPaint.textAlign = Align.CENTER

        subTextPaint.textSize = DensityUtils.toPx(context, 15F)
        subTextPaint.color = context.resources?.getColor(R.color.ttlive_white) ?: Color.WHITE
        subTextPaint.isDither = true
        subTextPaint.isAntiAlias = true
        subTextPaint.textAlign = Align.CENTER

        // DST_OUT removes destination pixels in proportion to source alpha, which is why onDraw
        // first opens its own layer.
        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    /**
     * Returns the index of the last line whose startTime is at or before position, or 0 when
     * position is before the first line or the list is empty. Example with starts 0, 5000 and
     * 9000: 6000 stops at i = 2 and returns 1; 9500 reaches the last entry and returns 2. In mode
     * 3 it also refreshes clipRect for curShowIndex, not for the returned index.
     */
    private fun findLineIndex(position: Long): Int {
        for (i in lyricsLineInfos.indices) {
            if (position < lyricsLineInfos[0].startTime) {
                return 0
            }
            // The first line starting after position makes the one before it current.
            if (position < lyricsLineInfos[i].startTime && i > 0) {
                if (mode == 3) {
                    updateClipRect(position)
                }
                return i - 1
            }
            // Reached only when no line starts after position, so the last line is current.
            if (i == lyricsLineInfos.size - 1 && position >= lyricsLineInfos[i].startTime) {
                if (mode == 3) {
                    updateClipRect(position)
                }
                return lyricsLineInfos.size - 1
            }
        }
        return 0
    }

    /**
     * Animates scrollOffset from 0 to the text height over 300 ms and sets curShowIndex to index
     * only on end. A running animation is cancelled first, and ValueAnimator.cancel dispatches
     * onAnimationEnd before the listeners are removed, so the earlier callback still commits its
     * own index.
     */
    private fun startScrollAnimation(index: Int) {
        if (scrollAnimator?.isRunning == true) {
            scrollAnimator?.cancel()
            scrollAnimator?.removeAllUpdateListeners()
            scrollAnimator?.removeAllListeners()
            scrollOffset = 0f
        }
        scrolling = true
        // Uses mainTextBounds from the last onDraw, so the distance is 0 if nothing has been drawn
        // yet.
        scrollAnimator = ValueAnimator.ofFloat(0f, mainTextBounds.height().toFloat())
        scrollAnimator?.duration = 300
        scrollAnimator?.addUpdateListener {
            val value = it.animatedValue
            if (value is Float) {
                scrollOffset = value
                invalidate()
            }
        }
        scrollAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                // Resetting the offset and switching the index in the same callback puts the new
                // line where the old one rested.
                scrollOffset = 0f
                scrolling = false
                curShowIndex = index
                invalidate()
            }
        })
        scrollAnimator?.start()
    }

    /**
     * Sets clipRect to the part of the current line sung by time, interpolating inside the active
     * word by its duration. Example: words ab and cd, each 500 ms, at 750 ms after startTime, ab
     * counts whole and cd is at 250/500, so the clip width is width(ab) plus half of width(cd).
     * Past the last word the clip spans the whole line; with no wordTimes it stops at the text
     * start.
     */
    private fun updateClipRect(time: Long) {
        if (curShowIndex >= lyricsLineInfos.size) return

        val line = lyricsLineInfos[curShowIndex]

        // 计算最终的裁剪宽度
        val totalWidth = mainPaint.measureText(line.text)

        val lineStartPosition = line.startTime

        val timeProgress = time - lineStartPosition

        var recordProgress = 0L

        var widthUntilNow = 0f

        val songText = StringBuilder()

        line.wordTimes?.let {
            for (i in it.indices) {
                recordProgress += it[i]
                val songTextPiece = line.words?.get(i) ?: ""

                if (timeProgress < recordProgress) {

                    // Time already spent inside word i: the progress minus the durations of the
                    // earlier words.
                    val wordsProgress = if (i > 0) {
                        timeProgress - (recordProgress - it[i])
                    } else {
                        timeProgress
                    }

                    // Elapsed share of the word's duration multiplied by its measured width.
                    widthUntilNow = wordsProgress * (mainPaint.measureText(songTextPiece) / it[i])

                    break
                }
                songText.append(songTextPiece)
            }
        }

        // Width of the fully sung words before the active one.
        val songWidth = mainPaint.measureText(songText.toString())

        val realClipWidth = widthUntilNow + songWidth

        // The text's left edge is measuredWidth minus totalWidth when right-aligned and centred
        // otherwise; adding the sung width gives the boundary in view coordinates.
        val startX = if (textAlign == Align.RIGHT) {
            measuredWidth - (totalWidth - realClipWidth)
        } else {
            realClipWidth + (measuredWidth - totalWidth) / 2
        }

        // Reverse keeps the region right of the boundary; otherwise the region left of it.
        if (reverseClip) {
            clipRect.set(startX, 0F, measuredWidth.toFloat(), measuredHeight.toFloat())
        } else {
            clipRect.set(0F, 0F, startX, measuredHeight.toFloat())
        }
    }

    /**
     * Values other than 3 fall back to 2; this affects only lines added later and subsequent
     * draws.
     */
    fun setMode(type: Int) {
        mode = 2
        if (type == 3) {
            mode = type
        }
    }

    /**
     * Invalidates on every call so the dots and the sweep advance even when the line stays the
     * same. A new index found during a scroll is ignored and picked up by a later call.
     */
    fun updateTime(time: Long) {
        currentTime = time
        val index = findLineIndex(time)
        if (curShowIndex != index && !scrolling) {
            startScrollAnimation(index)
        }
        invalidate()
    }

    /**
     * Appends infoLine, or two pieces of it when its measured width exceeds maxLineWidth; only two
     * pieces are made, so the second may still be wider than the limit.
     */
    fun addLyricsLine(infoLine: LyricLine) {
        val lineText = infoLine.text
        val maxWidth = DensityUtils.toPx(context, maxLineWidth)

        val paint = Paint()
        // With the new style, lines are measured at paddingLeft times 1.6, the same upper bound
        // the zoom in configure reaches.
        val textSize = if (LiveConfigSettingKeys.LIVE_KTV_CONFIG.value.ktvNewStyle) {
            DensityUtils.toPx(context, config.paddingLeft * 1.6F)
        } else {
            mainPaint.textSize
        }
        paint.textSize = textSize
        if (paint.measureText(lineText) <= maxWidth) {
            lyricsLineInfos.add(infoLine)
        } else {
            if (mode == 2) {
                val infoLine1 = LyricLine()
                val infoLine2 = LyricLine()

                val sb = StringBuilder()

                val lineTextBuilder = StringBuilder()
                val nextLineTextBuilder = StringBuilder()

                // A null text in mode 2 adds nothing.
                lineText?.let {
                    for (i in lineText.indices) {
                        val subTextChar = lineText[i]
                        sb.append(subTextChar)
                        // sb holds the whole prefix, so the character that first crosses the
                        // limit, and the rest after it, go to the second piece.
                        if (paint.measureText(sb.toString()) > maxWidth) {
                            nextLineTextBuilder.append(subTextChar)
                        } else {
                            lineTextBuilder.append(subTextChar)
                        }
                    }

                    infoLine1.startTime = infoLine.startTime
                    infoLine1.text = lineTextBuilder.toString()
                    lyricsLineInfos.add(infoLine1)
                    // The second piece gets no word timings and starts 4000 ms after the first.
                    infoLine2.startTime = infoLine.startTime + 4 * 1000
                    infoLine2.text = nextLineTextBuilder.toString()
                    lyricsLineInfos.add(infoLine2)
                }
            } else if (mode == 3) {
                val infoLine1 = LyricLine()
                val infoLine2 = LyricLine()
                val sb = StringBuilder()
                // Splits at word boundaries and keeps each word's duration with it; a null words
                // array adds nothing for this line.
                infoLine.words?.let {
                    val currentLineWords = ArrayList<String>()
                    val currentLineTimings = ArrayList<Int>()
                    val nextLineWords = ArrayList<String>()

                    val currentLineTextBuilder = StringBuilder()
                    val nextLineTextBuilder = StringBuilder()

                    val nextLineTimings = ArrayList<Int>()

                    // Running start time, moved forward only by words that stay on the first
                    // piece.
                    var curLinePosition = infoLine.startTime
                    var nextLinePosition: Int
                    for (i in it.indices) {
                        val subTextPiece = it[i] ?: ""
                        sb.append(subTextPiece)
                        if (paint.measureText(sb.toString()) > maxWidth) {
                            nextLinePosition = curLinePosition
                            nextLineWords.add(subTextPiece)
                            nextLineTextBuilder.append(subTextPiece)
                            infoLine.wordTimes?.let {position ->
                                if (i < position.size) {
                                    nextLineTimings.add(position[i])
                                }
                            }
                        } else {
                            nextLinePosition = curLinePosition
                            currentLineWords.add(subTextPiece)
                            currentLineTextBuilder.append(subTextPiece)
                            infoLine.wordTimes?.let {position ->
                                if (i < position.size) {
                                    currentLineTimings.add(position[i])
                                    // Words without a duration entry add no time.
                                    nextLinePosition = curLinePosition + position[i]
                                }
                            }
                        }
                        curLinePosition = nextLinePosition
                    }

                    infoLine1.startTime = infoLine.startTime
                    infoLine1.words = currentLineWords.toTypedArray()
                    infoLine1.wordTimes = IntArray(currentLineTimings.size)
                    for (i in currentLineTimings.indices) {
                        infoLine1.wordTimes?.set(i, currentLineTimings[i])
                    }
                    infoLine1.text = currentLineTextBuilder.toString()
                    lyricsLineInfos.add(infoLine1)

                    // Starts where the first piece's words end: with a start of 10000 ms and
                    // durations 400, 600 and 500, where the first two fit, the second piece starts
                    // at 11000 ms.
                    infoLine2.startTime = curLinePosition
                    infoLine2.words = nextLineWords.toTypedArray()
                    infoLine2.wordTimes = IntArray(nextLineTimings.size)
                    for (i in nextLineTimings.indices) {
                        infoLine2.wordTimes?.set(i, nextLineTimings[i])
                    }
                    infoLine2.text = nextLineTextBuilder.toString()
                    lyricsLineInfos.add(infoLine2)
                }
            }
        }
    }

    /**
     * Replaces all lines and resets scroll state, then jumps straight to the line for
     * currentPosition without animating; lines with empty text are skipped.
     */
    fun setLyrics(lines: List<LyricLine>?, currentPosition: Long) {
        lyricsLineInfos.clear()

        mainTextBounds.setEmpty()
        clipRect.setEmpty()
        subTextBounds.setEmpty()

        // Removing the listeners before cancel stops the old scroll from committing its index
        // after the reset.
        scrollAnimator?.removeAllUpdateListeners()
        scrollAnimator?.removeAllListeners()
        scrollAnimator?.cancel()
        scrollOffset = 0f
        curShowIndex = 0
        scrolling = false

        lines?.let {
            // If the first lyric starts after 3000 ms, a highlighted placeholder is added 3000 ms
            // before it for the dot countdown; for example, a first line at 8000 ms gives a
            // placeholder at 5000 ms.
            if (it.size > 0 && it[0].startTime > 3000) {
                val startFlash = LyricLine()
                startFlash.highlighted = true
                startFlash.startTime = it[0].startTime - 3000
                startFlash.text = "..."
                startFlash.words = arrayOf(".",".",".")
                startFlash.wordTimes = intArrayOf(1000,1000,1000)
                lyricsLineInfos.add(startFlash)
            }
            for (line in lines) {
                if (!TextUtils.isEmpty(line.text)) {
                    addLyricsLine(line)
                }
            }
        }
        curShowIndex = findLineIndex(currentPosition)
        invalidate()
    }

    /**
     * Applies configFun to config, then copies it into the paints. paddingLeft sets the main, sub
     * and dot sizes in dp, paddingTop the following-line size, paddingRight the spacing,
     * paddingBottom the split width, and the three colour fields the paint colours. Bold, shadow
     * and letter spacing are only switched on here, so a later call with the flag cleared keeps
     * them.
     */
    fun configure(configFun: LyricStyle.() -> Unit) {
        configFun(config)
        mainPaint.textSize = DensityUtils.toPx(context, config.paddingLeft)
        subPaint.textSize = DensityUtils.toPx(context, config.paddingLeft)
        dotPaint.textSize = DensityUtils.toPx(context, config.paddingLeft)
        subTextPaint.textSize = DensityUtils.toPx(context, config.paddingTop)
        lineSpacing = config.paddingRight
        maxLineWidth = config.paddingBottom
        textAlign = config.align
        mainPaint.textAlign = config.align
        subPaint.textAlign = config.align
        dotPaint.textAlign = config.align
        subTextPaint.textAlign = config.align
        subLineCount = config.lineCount

        config.shadowColor?.let {
            mainPaint.color = it
        }
        config.strokeColor?.let {
            subPaint.color = it
        }
        config.backgroundColor?.let {
            subTextPaint.color = it
        }

        if (config.highlighted) {
            mainPaint.isFakeBoldText = true
            subPaint.isFakeBoldText = true
            dotPaint.isFakeBoldText = true
            subTextPaint.isFakeBoldText = true
        }
        if (config.shadowed) {
            mainPaint.setShadowLayer(2F, 0F, 1F, ResourceUtils.getAppColor(R.color.ttlive_black3))
            dotPaint.setShadowLayer(2F, 0F, 1F, ResourceUtils.getAppColor(R.color.ttlive_black3))
            subTextPaint.setShadowLayer(2F, 0F, 1F, ResourceUtils.getAppColor(R.color.ttlive_black3))
        }
        if (config.outlined && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mainPaint.letterSpacing = 0.05f
            subPaint.letterSpacing = 0.05f
            subTextPaint.letterSpacing = 0.05f
        }
        // visible selects which side of the boundary the mode 3 overlay paints.
        reverseClip = config.visible

        // maxLength picks a 300 ms zoom: 0 eases from the current zoomScale back to 1, 1 grows
        // from 1 to 1.6, and any other value keeps the sizes set above.
        when (config.maxLength) {
            0 -> {
                // Zooming back also gives subPaint the same colour as mainPaint.
                config.shadowColor?.let {
                    subPaint.color = it
                }
                if (zoomAnimator?.isRunning == true) {
                    zoomAnimator?.removeAllUpdateListeners()
                    zoomAnimator?.removeAllListeners()
                    zoomAnimator?.cancel()
                }

                // Starting from zoomScale lets the shrink continue from wherever a grow stopped.
                zoomAnimator = ValueAnimator.ofFloat(zoomScale, 1F)
                zoomAnimator?.addUpdateListener {
                    zoomScale = if (it.animatedValue is Float) {
                        it.animatedValue as Float
                    } else {
                        1F
                    }
                    // Only mainPaint and subPaint follow the zoom; the dot and following-line
                    // sizes stay fixed.
                    mainPaint.textSize = DensityUtils.toPx(context, config.paddingLeft * zoomScale)
                    subPaint.textSize = DensityUtils.toPx(context, config.paddingLeft * zoomScale)
                    invalidate()
                }
                zoomAnimator?.duration = 300
                zoomAnimator?.start()
            }
            1 -> {
                if (zoomAnimator?.isRunning == true) {
                    zoomAnimator?.removeAllUpdateListeners()
                    zoomAnimator?.removeAllListeners()
                    zoomAnimator?.cancel()
                }

                zoomAnimator = ValueAnimator.ofFloat(1F, 1.6F)
                zoomAnimator?.addUpdateListener {
                    zoomScale = if (it.animatedValue is Float) {
                        it.animatedValue as Float
                    } else {
                        1F
                    }
                    mainPaint.textSize = DensityUtils.toPx(context, config.paddingLeft * zoomScale)
                    subPaint.textSize = DensityUtils.toPx(context, config.paddingLeft * zoomScale)
                    invalidate()
                }
                zoomAnimator?.duration = 300
                zoomAnimator?.start()
            }
        }
        invalidate()
    }

    /**
     * Draws the current line, the following lines and the bottom fade in an offscreen layer, then
     * draws the mode 3 overlay after the layer is restored, so the mask does not fade the overlay.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        var saveCount = 1
        // The mask's DST_OUT needs a layer of its own; drawn directly it would erase whatever the
        // parent drew behind this view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            saveCount = canvas?.saveLayer(
                0f,
                0f,
                measuredWidth.toFloat(),
                measuredHeight.toFloat(),
                null
            ) ?: 1
        } else {
            saveCount = canvas?.saveLayer(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), null, Canvas.ALL_SAVE_FLAG) ?: 1
        }

        // With no line at curShowIndex nothing is drawn, but the layer is still restored.
        val infoLine = lyricsLineInfos.getOrNull(curShowIndex) ?: run {
            canvas?.restoreToCount(saveCount)
            return
        }
        val lineText = infoLine.text ?: ""
        mainPaint.getTextBounds(lineText, 0, lineText.length, mainTextBounds)

        // The X anchor matches paint alignment: the right edge for RIGHT, the centre otherwise.
        val textX = if (textAlign == Align.RIGHT) {
            measuredWidth.toFloat()
        } else {
            measuredWidth / 2F
        }

        val padding = if (subLineCount > 1) {
            DensityUtils.toPx(context, 10F)
        } else {
            0f
        }
        // Right-aligned text is centred vertically and lifted by the padding; other alignments sit
        // at the text height plus 4 dp from the top. Both move up by scrollOffset during a change.
        val textY = if (textAlign == Align.RIGHT) {
            (measuredHeight + mainTextBounds.height()) / 2f - scrollOffset - padding
        } else {
            mainTextBounds.height() - scrollOffset + DensityUtils.toPx(context, 4F)
        }

        if (infoLine.highlighted) {
            val radius = DensityUtils.toPx(context, 3f)
            val padding = DensityUtils.toPx(context, 5.5f)

            // 三个点的坐标
            val circleX = floatArrayOf(textX - radius, textX - radius, textX - radius)

            // Right-aligned dots step leftward from the right edge, with index 2 rightmost.
            if (textAlign == Align.RIGHT) {
                for (index in 0 until 3) {
                    circleX[3 - index - 1] -= (radius * 2 + padding) * index
                }
            } else {
                // 外层两个点的坐标适当偏移
                circleX[0] = textX - (radius * 2 + padding)
                circleX[1] = textX
                circleX[2] = textX + (radius * 2 + padding)
            }

            var drawPoint = ((lyricsLineInfos.getOrNull(1)?.startTime?.toLong() ?: currentTime) - currentTime).toInt() / 1000
            if (drawPoint > 3) {
                drawPoint = 3
            }
            // 绘制圆点
            for (index in 0 until drawPoint) {
                canvas?.drawCircle(circleX[index], textY, radius, dotPaint)
            }

        } else if (reverseClip && config.maxLength != 0) {
            // In mode 3 with a non-zero maxLength, this base text and the later overlay together
            // show the sung part in subPaint and the rest in mainPaint. The base is subPaint under
            // a reverse overlay that repaints the right side in mainPaint, and mainPaint
            // otherwise.
            canvas?.drawText(lineText, textX, textY, if (mode == 3) subPaint else mainPaint)
        } else {
            canvas?.drawText(lineText, textX, textY, if (mode == 3) mainPaint else subPaint)
        }

        // Each following line sits index times (its text height plus lineSpacing) below the
        // current one; indices past the end are skipped.
        for (index in 1..subLineCount) {
            if (curShowIndex + index >= lyricsLineInfos.size) {
                continue
            }
            val subLineText = lyricsLineInfos[curShowIndex + index]
            val subText = subLineText.text ?: ""
            subTextPaint.getTextBounds(subText, 0, subText.length, subTextBounds)
            canvas?.drawText(subText, textX, textY + subTextBounds.height() * index + DensityUtils.toPx(context, lineSpacing) * index, subTextPaint)
        }


        // 底部蒙层渐变
        canvas?.drawRect(
            0f,
            measuredHeight - maskHeight,
            measuredWidth.toFloat(),
            measuredHeight.toFloat(),
            maskPaint
        )

        // Composites the layer with the fade applied.
        canvas?.restoreToCount(saveCount)

        // Uses clipRect as last set by updateClipRect; it is not recomputed here.
        if (mode == 3 && !infoLine.highlighted && config.maxLength != 0) {
            canvas?.clipRect(clipRect)
            if (reverseClip) {
                canvas?.drawText(lineText, textX, textY, mainPaint)
            } else {
                canvas?.drawText(lineText, textX, textY, subPaint)
            }
        }
    }

    /**
     * Rebuilds the fade for the new height, from transparent at the top of the band to opaque
     * white at the bottom, which DST_OUT turns into a fade-out.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        maskPaint.shader = LinearGradient(
            0f,
            measuredHeight - maskHeight,
            0f,
            measuredHeight.toFloat(),
            Color.TRANSPARENT,
            Color.WHITE,
            Shader.TileMode.CLAMP
        )
    }
}
