/*
 * Callbacks for visibility and lifecycle changes; the implementer receives each event with no
 * arguments.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game

interface GameViewCallback {
    fun onShow()
    fun onHide()
    fun onDestroy()
    fun onPause()
    fun onResume()
}
