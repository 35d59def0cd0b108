package com.ss.android.ugc.live.async_pre_layout_view.widget

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.view.View

/**
 * A view that shows a text laid out ahead of time (a [com.ss.android.ugc.live.async_pre_layout_view.model.LayoutItem]'s
 * layout) instead of laying the text out itself; its subclasses measure and draw that layout.
 */
open class PreLayoutTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /** The text's layout, as laid out ahead; setting it measures and draws the view again. */
    var layout: Layout? = null
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }
}
