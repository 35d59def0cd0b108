/*
 * Base class for a value of type T that carries a text Layout and a height, where subclasses
 * prepare that layout asynchronously, signal the LayoutDoneCallback when done, and draw onto a
 * Canvas.
 */
package com.ss.android.ugc.live.async_pre_layout_view.model

import android.graphics.Canvas
import android.text.Layout

abstract class LayoutItem<T>(var data: T) {

    @JvmField var layout: Layout? = null

    @JvmField var height = 0

    abstract fun prepareAsync(doneCallback: LayoutDoneCallback?)

    abstract fun draw(canvas: Canvas?)

    interface LayoutDoneCallback {
        fun onDone()
    }

}
