/*
 * Holds text styling for a message view and applies it to a TextView in one call. Padding fields
 * use -1 to mean "keep the view's current padding", and a null typeface leaves the current
 * typeface in place.
 */
package com.bytedance.android.livesdk.chatroom.textmessage.viewholder.textconfig

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class TextConfig(
    val textSizeInPx: Float,
    val minHeight: Int,
    val typeface: Typeface? = null,
    val paddingLeft: Int = -1,
    val paddingTop: Int = -1,
    val paddingRight: Int = -1,
    val paddingBottom: Int = -1
){
    /**
     * Java-friendly shortcut that keeps the view's typeface and all four paddings unchanged.
     */
    constructor(textSizeInPx: Float, minHeight: Int) : this(textSizeInPx, minHeight, null, -1, -1, -1, -1)

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    fun applyTo(textView: TextView) {
        if (PatchProxy.proxy(arrayOf(textView), this, patchRedirect, false, 21073).isSupported) return
        // The pixel unit sets the size as given, with no scaling by density or font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInPx)
        textView.minHeight = minHeight
        typeface?.let { typeface ->
            textView.typeface = typeface
        }
        // For example, with paddingLeft = -1 and a view whose left padding is already 12, the left
        // padding stays 12 while the other sides may change.
        val paddingLeft = if (paddingLeft == -1) textView.paddingLeft else paddingLeft
        val paddingTop = if (paddingTop == -1) textView.paddingTop else paddingTop
        val paddingRight = if (paddingRight == -1) textView.paddingRight else paddingRight
        val paddingBottom = if (paddingBottom == -1) textView.paddingBottom else paddingBottom
        textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

}
