/*
 * Wraps the removal of a WGameInviteControlWidget from an IMessageManager as an RxJava Action.
 * Running it unregisters the widget, so it stops receiving that manager's messages.
 */
package com.bytedance.android.livesdk.wgamex.gameinvite

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import io.reactivex.functions.Action

class MessageListenerRemover(
    private val manager: IMessageManager,
    private val widget: WGameInviteControlWidget
) : Action {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39445).isSupported) {
            return
        }
        // Removes the widget that was registered as a listener on this manager.
        manager.removeMessageListener(widget)
    }
}
