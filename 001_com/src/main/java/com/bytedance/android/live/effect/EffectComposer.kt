package com.bytedance.android.live.effect

/**
 * Puts a filter of the filter list on the anchor's picture.
 */
interface EffectComposer {
    fun selectFilter(position: Int)
}
