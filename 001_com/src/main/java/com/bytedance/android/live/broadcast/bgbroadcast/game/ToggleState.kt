/*
 * Mutable pair of an on/off flag and an integer mode.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game

class ToggleState(var enabled: Boolean, var mode: Int)
