/*
 * Draws freehand strokes on a DrawingView. Each touch gesture becomes a DrawingLine in lines, and
 * the whole list goes to the base class through setPendingLines after every change. setData must
 * come before any touch, because onTouchEvent and setPendingLines read the lateinit
 * drawWordViewModel. Status 6 on score removes the last line, status 7 clears all lines, and topic
 * values set the color and width of later strokes. unregisterObservers detaches both observers and
 * is harmless if setData never ran. Fast moves are filled with points spaced MIN_DISTANCE apart.
 */
package com.bytedance.android.live.broadcast.draw

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.lifecycle.Observer
import com.bytedance.android.live.broadcast.model.DrawPaintItem
import com.bytedance.android.livesdk.draw.DrawingView
import com.bytedance.android.livesdkapi.depend.model.draw.DrawingLine
import com.bytedance.android.livesdkapi.depend.model.draw.DrawingPoint
import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.math.abs

class DrawPanelView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : DrawingView(context, attrs, defStyle) {
  /**
   * These values affect only strokes that start after setStyle changes them, because ACTION_DOWN
   * copies them into each new line.
   */
  private var width = 2f
  /**
   * This can be null but is never set to null here, because setStyle skips null colors, so the !!
   * in onTouchEvent holds.
   */
  private var color: Long? = 0xff000000

  lateinit var drawWordViewModel: DrawWordViewModel

  var lines: MutableList<DrawingLine> = ArrayList()
    set(value) {
      if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 1911).isSupported) return
      field = value
    }

  /**
   * This returns the same list object as lines, not a copy, so changes made through it show up in
   * the view.
   */
  val fullLines: MutableList<DrawingLine>
    get() = lines

  private val lineObserver = object : Observer<Int> {
    override fun onChanged(status: Int?) {
      if (PatchProxy.proxy(arrayOf(status), this, changeQuickRedirect, false, 1897).isSupported) return
      if (status == null) return
      if (status == 6) {
        // removeLastLine
        if (!CollectionUtils.isEmpty(lines)) {
          // The empty check above keeps removeAt from ever seeing index -1.
          lines.removeAt(lines.size - 1)
          val hasLines = lines.size > 0
          if (hasLines) {
            // The new last line becomes current, so later points cannot go into the removed
            // stroke.
            currentLine = lines[lines.size - 1]
          } else {
            currentLine = null
          }
          setPendingLines(lines)
        }
      } else if (status == 7) {
        // clearLine
        clearLines()
      }
    }
  }
  private val styleObserver = object : Observer<DrawPaintItem> {
    override fun onChanged(style: DrawPaintItem?) {
      if (PatchProxy.proxy(arrayOf(style), this, changeQuickRedirect, false, 1898).isSupported) return
      if (style == null) return
      setStyle(style.color, style.width)
    }
  }
  /**
   * This is the stroke that ACTION_MOVE extends. ACTION_DOWN also appends it to lines, so while
   * drawing it is the last element.
   */
  var currentLine: DrawingLine? = null

  /**
   * A null event yields a point with DrawingPoint's default coordinates.
   */
  private fun createPoint(event: MotionEvent?): DrawingPoint {
    val rv = PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 1904)
    if (rv.isSupported) return rv.result as DrawingPoint
    val touchPoint = DrawingPoint()
    if (event != null) {
      touchPoint.x = event.x
      touchPoint.y = event.y
    }
    return touchPoint
  }


  fun clearLines() {
    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1902).isSupported) return
    lines.clear()
    currentLine = null
    setPendingLines(lines)
  }

  override fun setPendingLines(list: MutableList<DrawingLine>?) {
    if (PatchProxy.proxy(arrayOf(list), this, changeQuickRedirect, false, 1906).isSupported) return
    val time = drawWordViewModel.time.value
    // When time is 13 or more, updates stop reaching the base class even though lines still
    // changes. A null time lets them through.
    if (time != null && time >= 13) {
      return
    }
    super.setPendingLines(list)
  }

  override fun onTouchEvent(event: MotionEvent?): Boolean {
    val rv = PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 1900)
    if (rv.isSupported) return rv.result as Boolean
    // A null event matches no branch, and the touch is still consumed.
    when (event?.action) {
      MotionEvent.ACTION_DOWN -> {
        currentLine = DrawingLine().apply {
          points = ArrayList()
          // The mask keeps only the low 24 bits, so the default 0xff000000 becomes 0x000000 and
          // any alpha byte is dropped.
          color = this@DrawPanelView.color!! and 0xFFFFFF
          width = this@DrawPanelView.width
        }
        val startPoint = createPoint(event)
        currentLine?.points?.add(startPoint)
        currentLine?.let { lines.add(it) }
        setPendingLines(lines)
        drawWordViewModel.roundCount.value = 1
      }

      MotionEvent.ACTION_MOVE -> {
        val nextX = event!!.x
        val nextY = event.y
        // After a clear or undo, currentLine can be null. Moves then add nothing but still push
        // the list.
        if (currentLine != null && currentLine?.points != null) {
          val preX = currentLine?.points?.get(currentLine?.points!!.size - 1)?.x!!
          val preY = currentLine?.points?.get(currentLine?.points!!.size - 1)?.y!!
          val distance = distance(preX, preY, nextX, nextY)
          if (distance > MIN_DISTANCE) {
            // fill the gap with evenly spaced points along the direction of movement
            val n = Math.round(distance / MIN_DISTANCE)
            val disy = nextY - preY
            val disx = nextX - preX
            // If disx is 0, the ratio is infinite and atan gives pi/2, so segX is 0 and vertical
            // moves still work.
            val atan = Math.atan(abs(disy).toDouble() / abs(disx))
            val segX = (Math.cos(atan) * MIN_DISTANCE).toInt()
            val segY = (Math.sin(atan) * MIN_DISTANCE).toInt()
            for (i in 1..n) {
              // When disx or disy is 0, the minus branch is taken, which is harmless because the
              // matching segment is 0.
              val x = if (disx > 0) preX + segX * i else preX - segX * i
              val y = if (disy > 0) preY + segY * i else preY - segY * i
              val tempPoint = DrawingPoint()
              tempPoint.x = x
              tempPoint.y = y
              currentLine?.points?.add(tempPoint)
            }
          } else {
            val touchPoint = createPoint(event)
            currentLine?.points?.add(touchPoint)
          }
        }
        setPendingLines(lines)
      }

      MotionEvent.ACTION_UP -> {
        setPendingLines(lines)
      }
    }
    return true
  }

  private fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Int {
    val rv = PatchProxy.proxy(arrayOf(x1, y1, x2, y2), this, changeQuickRedirect, false, 1901)
    if (rv.isSupported) return rv.result as Int
    // The Euclidean distance is truncated to Int, so 14.9 becomes 14.
    return Math.pow(Math.pow((x2 - x1).toDouble(), 2.0) + Math.pow((y2 - y1).toDouble(), 2.0), 0.5).toInt()
  }

  fun setData(drawWordViewModel: DrawWordViewModel) {
    if (PatchProxy.proxy(arrayOf(drawWordViewModel), this, changeQuickRedirect, false, 1909).isSupported) return
    this.drawWordViewModel = drawWordViewModel
    // observeForever keeps these observers attached until unregisterObservers removes them.
    drawWordViewModel.score.observeForever(lineObserver)
    drawWordViewModel.topic.observeForever(styleObserver)
  }

  fun unregisterObservers() {
    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1908).isSupported) return
    // This guard lets the method run safely when setData was never called.
    if (::drawWordViewModel.isInitialized) {
      drawWordViewModel.score.removeObserver(lineObserver)
      drawWordViewModel.topic.removeObserver(styleObserver)
    }
  }

  private fun setStyle(color: Long?, width: Int) {
    if (PatchProxy.proxy(arrayOf(color, width), this, changeQuickRedirect, false, 1907).isSupported) return
    if (color != null) {
      this.color = color
    }
    // A null color keeps the previous color, but width is always replaced.
    this.width = width.toFloat()
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * This is measured in the same units as MotionEvent x and y.
     */
    private const val MIN_DISTANCE = 10f
  }
}
