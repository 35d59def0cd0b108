/*
 * Runs as an RxJava Action that posts game state 5 to the widget's view model and does nothing
 * else, unless the redirect takes over the call.
 */
package com.bytedance.android.livesdk.drawsomething

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Action

class PostStateFiveAction(
        private val widget: LiveGuessDrawPlayWidget
): Action {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 27237).isSupported) return
        widget.getViewModel().getGameState().postValue(5)
    }
}
