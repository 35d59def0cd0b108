/*
 * Holds mutable lyric drawing options: visibility, line count, highlight, alignment, optional
 * stroke, shadow and background colors, padding, length limit and outline and shadow flags.
 */
package com.bytedance.android.livesdk.lyrics.style

import android.graphics.Paint

class LyricStyle {
    var visible = false
    var lineCount = 0
    var highlighted = false
    var align: Paint.Align = Paint.Align.CENTER
        set(align) {
            field = align
        }
    /**
     * Nullable, so an unset color stays distinct from every integer color value.
     */
    var strokeColor: Int? = null
    var shadowColor: Int? = null
    var backgroundColor: Int? = null
    var paddingLeft = 0f
    var paddingTop = 0f
    var paddingRight = 0f
    var paddingBottom = 0f
    var maxLength = -1
    var outlined = false
    var shadowed = false

    companion object
}
