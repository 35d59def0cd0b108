/*
 * Receives a panel's progress, state and visibility changes, each as a single value.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game

interface OnPanelEventListener {
    fun onProgressChanged(current: Int)

    fun onStateChanged(state: Int)

    fun onVisibilityChanged(visible: Boolean)

    fun onHidden()
}
