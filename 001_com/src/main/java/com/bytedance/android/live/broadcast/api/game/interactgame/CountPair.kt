/*
 * Two ints with strict comparisons: isFirstGreater is false on a tie, which isEqual covers.
 */
package com.bytedance.android.live.broadcast.api.game.interactgame

/**
 * 抽象出来的有两个int的pair类
 */
open class CountPair(@JvmField val first: Int, @JvmField val second: Int) {
    fun isFirstGreater(): Boolean {
        return first > second
    }

    fun isEqual(): Boolean {
        return first == second
    }
}
