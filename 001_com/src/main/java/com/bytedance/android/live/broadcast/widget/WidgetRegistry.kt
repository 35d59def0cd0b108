/*
 * A single shared holder of the mutable key and motion event handler lists that callers fill and
 * read.
 */
package com.bytedance.android.live.broadcast.widget

import com.meituan.robust.ChangeQuickRedirect

object WidgetRegistry {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    val keyEventHandlers = ArrayList<KeyEventWidgetHandler>()

    @JvmField
    val motionEventHandlers = ArrayList<MotionEventWidgetHandler>()
}
