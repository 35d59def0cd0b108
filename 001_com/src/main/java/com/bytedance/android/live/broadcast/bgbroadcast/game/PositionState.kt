/*
 * Mutable x and y pair with a snapped flag, all settable after creation.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game

class PositionState(var snapped: Boolean, var x: Int, var y: Int)
