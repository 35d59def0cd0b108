package com.bytedance.android.livesdk.chatroom.handler

import android.os.Bundle

/** The room could not be entered: the pager jumps forward to the next room. */
class EnterFailedHandler : ReasonHandler {
    override fun canSwitch(bundle: Bundle?, forward: Boolean): Boolean = forward

    override fun shouldIntercept(): Boolean = false

    override fun onSwitchResult(bundle: Bundle?, result: Int) {
        bundle?.putInt(LiveFinishHandler.SWITCH_RESULT, result)
    }

    override fun scrollDuration(): Int = 0

    override fun reset() {
    }
}
