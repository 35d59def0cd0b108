/*
 * Action that posts a new GestureMagicEvent on the shared EventBus each time it is handled; its
 * parameters are not read.
 */
package com.bytedance.android.livesdk.action.handlers

import com.bytedance.android.livesdk.action.BaseAction
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.chatroom.event.GestureMagicEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PostAeEventAction : BaseAction<Void?>() {
    override fun handle(params: Map<String, Any?>) {
        if (PatchProxy.proxy(arrayOf(params), this, patchRedirect, false, 17351).isSupported) {
            return
        }
        // This runs only when PatchProxy does not report the call as supported.
        EventBus.getInstance().post(GestureMagicEvent())
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
