/*
 * LinearSmoothScroller that brings its target row to the top of a vertical list, not to the
 * nearest edge.
 */
package com.bytedance.android.livesdk.rank.rankv2

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class TopSnapSmoothScroller(context: Context,
                            private val anchorClickListener: AnchorClickListener,
                            private val position: Int) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        // With SNAP_TO_START, the target view's top lines up with the list's top.
        return LinearSmoothScroller.SNAP_TO_START
    }
}
