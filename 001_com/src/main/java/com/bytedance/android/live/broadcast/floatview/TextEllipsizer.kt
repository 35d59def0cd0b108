package com.bytedance.android.live.broadcast.floatview

import android.graphics.Paint

/**
 * How much of a text fits a width: the float window's rows cut a long nickname to the characters
 * that fit with its ellipsis.
 */
object TextEllipsizer {

    /** The number of text's first characters that, followed by ellipsis, fit maxWidth at textSize (px). */
    @JvmStatic
    fun ellipsize(textSize: Float, maxWidth: Float, text: String, ellipsis: String): Int {
        val paint = Paint()
        paint.textSize = textSize
        if (paint.measureText(text) <= maxWidth) {
            return text.length
        }
        val room = maxWidth - paint.measureText(ellipsis)
        var count = 0
        while (count < text.length && paint.measureText(text, 0, count + 1) <= room) {
            count++
        }
        return count
    }
}
