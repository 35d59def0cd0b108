/*
 * Predicts where a fling will stop and asks for the next page before the user reaches the end of
 * the list. onFling reads the visible range from a linear, grid or staggered layout manager and
 * estimates items or rows travelled as velocity divided by the first visible item's height. When
 * that projection falls near the item count, it calls loadMoreIfNeeded. Span count and the
 * staggered position arrays are cached across flings, and the fling is never consumed because each
 * returning path returns false.
 */
package com.bytedance.android.live.search.impl.search.callback

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

internal class OnRecyclerViewFlingListener(
    var recyclerView: RecyclerView,
    val onHasMoreListener: HasMoreListener
) : RecyclerView.OnFlingListener() {
    /**
     * Stays -1 for a plain linear layout; it is set once from the first grid or staggered layout
     * manager seen and never refreshed, and it selects the row-based branch below.
     */
    private var spanCount = -1
    private var firstPositions: IntArray? = null
    private var lastPositions: IntArray? = null
    var preloadThreshold = 0
    var enabled = true


    override fun onFling(velocityX: Int, velocityY: Int): Boolean {
        if (enabled.not()) {
            return false
        }
        var firstPosition: Int
        var lastPosition: Int
        val layoutManager = recyclerView.layoutManager
        layoutManager.run {
            // Grid is tested before linear because GridLayoutManager extends LinearLayoutManager
            // and would otherwise take the linear branch, leaving spanCount at -1.
            if (this is GridLayoutManager) {
                firstPosition = findFirstVisibleItemPosition()
                lastPosition = findLastVisibleItemPosition()
                if (this@OnRecyclerViewFlingListener.spanCount == -1) {
                    this@OnRecyclerViewFlingListener.spanCount = spanCount
                }
            } else if (this is LinearLayoutManager) {
                firstPosition = findFirstVisibleItemPosition()
                lastPosition = findLastVisibleItemPosition()
            } else if (this is StaggeredGridLayoutManager) {
                if (this@OnRecyclerViewFlingListener.spanCount == -1) {
                    this@OnRecyclerViewFlingListener.spanCount = spanCount
                }
                if (firstPositions == null) {
                    firstPositions = IntArray(spanCount)
                }
                if (lastPositions == null) {
                    lastPositions = IntArray(spanCount)
                }
                findFirstVisibleItemPositions(firstPositions)
                findLastVisibleItemPositions(lastPositions)
                // Uses the first span's first visible item and the last span's last visible item
                // as the visible range.
                firstPosition = firstPositions!![0]
                lastPosition = lastPositions!![lastPositions!!.size - 1]
            } else {
                throw RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager")
            }
            val visibleItemCount = layoutManager!!.childCount
            val totalItemCount = layoutManager.itemCount
            if (visibleItemCount > 0) {
                val preItem = layoutManager.findViewByPosition(firstPosition)
                val itemHeight = preItem?.height ?: 0
                // A first item that is not laid out or has zero height gives no estimate, and a
                // zero height would also make the division below throw.
                if (itemHeight == 0) {
                    return false
                }
                if (spanCount == -1) {
                    // Linear layout
                    if (preloadThreshold <= 0 || preloadThreshold > totalItemCount) {
                        // An unset or oversized threshold falls back to 2 items, and the fallback
                        // is stored for later flings.
                        preloadThreshold = 2
                    }
                    // For example, lastPosition 20, velocityY 3000 and itemHeight 300 project item
                    // 30; with 40 items and threshold 2, 30 < 38, so nothing loads.
                    val scrolledItemCount_lastItem = lastPosition + velocityY / itemHeight
                    if (scrolledItemCount_lastItem >= totalItemCount - preloadThreshold) {
                        loadMoreIfNeeded()
                    }
                } else {
                    // GridLayout or StaggeredLayout
                    var rows = totalItemCount / spanCount
                    var lastRows = lastPosition / spanCount
                    // Works in rows with a fixed three-row margin: spanCount 2 and 40 items give
                    // 20 rows; lastPosition 30 is row 15, and 1500/300 adds 5, so 23 >= 20 loads.
                    if (lastRows + velocityY / itemHeight + 3 >= rows) {
                        loadMoreIfNeeded()
                    }
                }
            }
            return false
        }
    }

    /**
     * Only loads when the listener reports that more pages exist.
     */
    private fun loadMoreIfNeeded() {
        if (onHasMoreListener.hasMore()) {
            onHasMoreListener.loadMore()
        }
    }

}
