package com.bytedance.android.live.broadcast.bgbroadcast.game

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Posted to run later, this turns off mode 3 only if the callback still reports state 3 when it
 * runs.
 */
class DelayedStateCheck(private val callback: GameAudioCallback) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 1078).isSupported) {
            return
        }
        // only reset when the state is still the one this check was scheduled for
        if (callback.state == 3) {
            callback.update(false, null, 3)
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
