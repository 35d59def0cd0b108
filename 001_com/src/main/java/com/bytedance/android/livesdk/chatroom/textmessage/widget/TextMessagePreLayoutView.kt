/*
 * Draws one of two text layouts handed in from outside, and picks between them at measure time.
 * onMeasure sizes the view to layout plus padding, or, when that is wider than the width spec's
 * size and preLayout is set, to preLayout plus padding, and records the pick in usePreLayout.
 * onDraw and onTouchEvent read usePreLayout to use the same layout, so a draw or tap before the
 * next measure follows the last pick. On release, a tap on a ClickableSpan under the finger is
 * handled here.
 */
package com.bytedance.android.livesdk.chatroom.textmessage.widget

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.live.async_pre_layout_view.widget.PreLayoutTextView

class TextMessagePreLayoutView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PreLayoutTextView(context, attrs, defStyleAttr) {
    var preLayout: Layout? = null
    /**
     * Set only by onMeasure; true means preLayout is the layout being measured, drawn and
     * hit-tested.
     */
    private var usePreLayout: Boolean = false
    /** Whether a tap on a clickable span of the text goes to that span instead of the view's click listener. */
    var isEnableInterceptForClickSpan: Boolean = true

    /** Shows [layout], laid out ahead, and keeps [minLayout], the narrower one, for a width that [layout] does not fit. */
    fun renderLayoutDefault(layout: Layout?, minLayout: Layout?) {
        preLayout = minLayout
        this.layout = layout
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val shown = if (usePreLayout) preLayout else layout
        val text = shown?.text
        if (isEnableInterceptForClickSpan && event.action == MotionEvent.ACTION_UP && shown != null && text is Spanned) {
            // Touch coordinates are relative to the view, so padding is subtracted to reach layout
            // coordinates, matching the translate in onDraw.
            val line = shown.getLineForVertical(event.y.toInt() - paddingTop)
            val spans = text.getSpans(0, text.length, ClickableSpan::class.java)
            val offset = shown.getOffsetForHorizontal(line, event.x - paddingLeft)
            // A span covers offsets from its start up to, but not including, its end: a span over
            // 4..9 catches offsets 4 to 8. The first match wins and the event is consumed, so
            // super never sees it and the view's click listener does not fire.
            spans.firstOrNull { text.getSpanStart(it) <= offset && offset < text.getSpanEnd(it) }?.let {
                it.onClick(this)
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas?) {
        // When the patch proxy reports the call handled, the method's own body is skipped; the
        // same guard opens the other overridden methods here.
        if (PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 21078).isSupported) {
            return
        }
        if (canvas == null) {
            return
        }

        // save and restore undo the padding translate so it does not carry over to later drawing
        // on this canvas.
        canvas.save()

        if (usePreLayout) {
            preLayout?.apply {
                canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
                draw(canvas)
            }
        } else {
            layout?.apply {
                canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
                draw(canvas)
            }
        }

        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(arrayOf(widthMeasureSpec, heightMeasureSpec), this, changeQuickRedirect, false, 21076).isSupported) {
            return
        }
        // Only the size of the spec is read; its mode is not consulted.
        val maxWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        if (layout == null) {
            // With no layout the view takes no space, even when preLayout is set.
            setMeasuredDimension(0, 0)
            return
        }

        val realContentWidth = layout!!.width + paddingLeft + paddingRight
        val realContentHeight = layout!!.height + paddingTop + paddingBottom

        val contentWidth: Int
        val contentHeight: Int

        // Fall back to the pre-computed layout when the text layout does not fit the available width.
        if (maxWidth < realContentWidth && preLayout != null) {
            usePreLayout = true
            contentWidth = preLayout!!.width + paddingLeft + paddingRight
            contentHeight = preLayout!!.height + paddingTop + paddingBottom
        } else {
            usePreLayout = false
            contentWidth = realContentWidth
            contentHeight = realContentHeight
        }

        // The size is not resolved against the spec, so it can exceed maxWidth when preLayout is
        // also wider.
        setMeasuredDimension(contentWidth, contentHeight)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
