/*
 * Draws one decoded bitmap as a horizontal strip that can be shifted and clipped. onMeasure builds
 * a copy scaled to the view height on its first pass only. onDraw then translates the canvas by
 * scrollOffset, clips to clipRect and draws that copy. Callers set clipRect's left and right and
 * scrollOffset, and nothing is drawn until clipRect has a positive width.
 */
package com.ss.android.ugc.aweme.shortvideo.cut.videoedit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AudioTrackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {

    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
    }

    private val paint = Paint()
    /**
     * The bitmap's 1095 x 90 size. onMeasure scales the bitmap to the view height while keeping
     * this ratio, and onDraw draws the whole scaled bitmap.
     */
    private val sourceRect = Rect(0, 0, 1095, 90)
    private val destRect = Rect()
    private var measuredWidth = 0
    private var scaledBitmap: Bitmap? = null
    private val sourceBitmap =
        BitmapFactory.decodeResource(resources, 2130837803)

    /**
     * Horizontal shift in pixels applied before clipping and drawing.
     */
    internal var scrollOffset = 0

    /**
     * Its bottom is filled in by onMeasure, and its left and right come from callers.
     */
    internal val clipRect = Rect(0, 0, 0, 0)


    override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(canvas),
                this,
                patchRedirect,
                false,
                173725
            ).isSupported
        ) {
            return
        }
        super.onDraw(canvas)
        // This is null until the first measure, so drawing before layout does nothing.
        if (scaledBitmap == null) {
            return
        }
        if (clipRect.width() <= 0) {
            return
        }

        canvas?.run {
            save()
            translate(scrollOffset.toFloat(), 0f)

            // The clip is applied after the translate, so clipRect is in coordinates shifted by
            // scrollOffset.
            clipRect(clipRect)
            drawBitmap(scaledBitmap!!, null, destRect, paint)
            restore()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(
                arrayOf(widthMeasureSpec, heightMeasureSpec),
                this,
                patchRedirect,
                false,
                173723
            ).isSupported
        ) {
            return
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Only the first measure scales. Later measures, even with a new height, keep the first
        // scaled bitmap and sizes.
        if (scaledBitmap != null) {
            return
        }

        measuredWidth = MeasureSpec.getSize(widthMeasureSpec)

        val height = MeasureSpec.getSize(heightMeasureSpec)

        // Width follows the 1095:90 ratio, for example height 45 gives 45 * 1095 / 90 = 547.5,
        // truncated to 547.
        val radio = height * 1095f / 90f
        destRect.right = radio.toInt()
        destRect.bottom = height
        clipRect.bottom = height
        // Scaling uses no filtering.
        scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, destRect.right, destRect.bottom, false)
    }


}
