package com.bytedance.android.livesdk.chatroom.handler

import android.os.Bundle

/**
 * Decides, for one reason the room gives, whether the host's pager of rooms moves on to the next room
 * by itself (see AutoPageChangeManager), and is told how the switch went.
 */
interface ReasonHandler {
    /** Whether the pager may move on now ({@code forward}: to the next room). */
    fun canSwitch(bundle: Bundle?, forward: Boolean): Boolean

    /** Whether the switch is taken over here instead of the pager moving. */
    fun shouldIntercept(): Boolean

    /** The switch's result: 0 none, 1 forward, 2 back, 3 intercepted. */
    fun onSwitchResult(bundle: Bundle?, result: Int)

    /** How long the move to the next room takes (ms); 0 or less jumps there. */
    fun scrollDuration(): Int

    fun reset()
}
