/*
 * Renders a view, or a freshly inflated layout, into a bitmap and hands it to a listener within
 * the same call. capture measures the view with no size limits, lays it out at the origin at that
 * size and reads its drawing cache; snapshotLayout inflates with no parent, then captures.
 */
package com.ss.ugc.live.barrage.snapshot

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View

object ViewSnapshot {

    interface SnapshotListener {
        fun onCaptured(view: View, snapshotBitmap: Bitmap)
    }

    /**
     * 截取view的bitmap
     */
    @JvmStatic
    fun capture(view: View, listener: SnapshotListener) {
        //有些view的大小是固定的，需要先测量，否则是0
        view.measure(
            View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.isDrawingCacheEnabled = true
        try {
            val bitmap: Bitmap? = view.drawingCache
            // The listener fires only for a usable bitmap; a null or recycled cache, or any
            // exception, leaves it uncalled.
            if (bitmap != null && !bitmap.isRecycled) {
                listener.onCaptured(view, bitmap)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 根据布局id实例化一个view，并求出bitmap
     */
    fun snapshotLayout(context: Context, layoutId: Int, listener: SnapshotListener) {
        val view: View = LayoutInflater.from(context).inflate(layoutId, null)
        capture(view, listener)
    }

}
