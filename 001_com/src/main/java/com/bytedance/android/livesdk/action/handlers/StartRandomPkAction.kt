/*
 * Action that signals a random PK start by storing a fresh RandomPkStartData in the cross-room
 * data holder, then finishes with no result.
 */
package com.bytedance.android.livesdk.action.handlers

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder
import com.bytedance.android.livesdk.action.BaseAction
import com.bytedance.android.livesdk.chatroom.model.RandomPkStartData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StartRandomPkAction : BaseAction<Void?>() {
    override fun handle(params: Map<String, Any?>) {
        if (PatchProxy.proxy(arrayOf(params), this, patchRedirect, false, 17358).isSupported) {
            return
        }
        val holder = LinkCrossRoomDataHolder.inst()
        // EMPTY is compared as a sentinel instance. When inst() returns it, nothing is stored, but
        // finish(null) still runs.
        if (holder != LinkCrossRoomDataHolder.EMPTY) {
            holder.put("cmd_pk_start_random", RandomPkStartData())
        }
        finish(null)
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
