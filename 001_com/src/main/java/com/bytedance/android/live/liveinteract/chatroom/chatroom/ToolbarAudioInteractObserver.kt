/*
 * Adapts a Kotlin function to an androidx Observer, forwarding each changed value, null included,
 * to the callback unless the patch redirect handles the call.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ToolbarAudioInteractObserver(private val callback: Function1<Any?, Unit>) : Observer<Any?> {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(o: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(o), this, patchRedirect, false, 10796).isSupported) return

        callback(o)
    }
}
