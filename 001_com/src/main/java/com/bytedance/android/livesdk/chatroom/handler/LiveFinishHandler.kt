package com.bytedance.android.livesdk.chatroom.handler

import android.os.Bundle

/**
 * The live ended (the end page's countdown ran out): the pager moves forward to the next room, once
 * until it is reset, sliding there.
 */
class LiveFinishHandler : ReasonHandler {
    /** The last switch's result (-1: none yet). */
    var lastResult = -1
        private set

    override fun canSwitch(bundle: Bundle?, forward: Boolean): Boolean = forward && lastResult <= 0

    override fun shouldIntercept(): Boolean = false

    override fun onSwitchResult(bundle: Bundle?, result: Int) {
        lastResult = result
        bundle?.putInt(SWITCH_RESULT, result)
    }

    override fun scrollDuration(): Int = 300

    override fun reset() {
        lastResult = -1
    }

    companion object {
        /** The key under which the room's bundle carries the switch's result. */
        const val SWITCH_RESULT = "live.intent.extra.AUTO_SWITCH_RESULT"
    }
}
