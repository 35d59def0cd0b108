/*
 * Action that posts a new StickerEvent on the shared EventBus each time it is handled, ignoring
 * its parameters.
 */
package com.bytedance.android.livesdk.action.handlers

import com.bytedance.android.livesdk.action.BaseAction
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.chatroom.event.StickerEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PostAfEventAction : BaseAction<Void?>() {
    override fun handle(params: Map<String, Any?>) {
        // A supported PatchProxy result returns early, so no StickerEvent is posted.
        if (PatchProxy.proxy(arrayOf(params), this, patchRedirect, false, 17384).isSupported) {
            return
        }
        EventBus.getInstance().post(StickerEvent())
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
