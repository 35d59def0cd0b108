/*
 * Notifies a listener that the item with a given id moved to a position.
 */
package com.bytedance.android.live.search.impl.search.callback

interface PositionListener {
    fun onPositionChanged(id: Long, position: Int)
}
