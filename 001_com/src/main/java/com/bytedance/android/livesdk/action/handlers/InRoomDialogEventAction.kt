/*
 * Posts a LiveInRoomDialogEvent built from the action's parameters on the shared EventBus, then
 * finishes the action with a null result.
 */
package com.bytedance.android.livesdk.action.handlers

import com.bytedance.android.live.browser.jsbridge.event.LiveInRoomDialogEvent
import com.bytedance.android.livesdk.action.BaseAction
import com.bytedance.android.livesdk.bus.EventBus
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * The implementation of Action used to send a [LiveInRoomDialogEvent] event.
 */
class InRoomDialogEventAction : BaseAction<Void?>() {
    override fun handle(params: Map<String, Any?>) {
        // If PatchProxy reports the call as supported, the body is skipped, so nothing is posted
        // or finished.
        if (PatchProxy.proxy(arrayOf(params), this, patchRedirect, false, 17359).isSupported) {
            return
        }
        val enterFrom = params["enter_from"] as? String ?: "other"
        // The as? cast yields null for a value that is not a string, so a click_type of 5 becomes
        // "other", as does a missing key.
        val clickType = params["click_type"] as? String ?: "other"
        val chargeReason = params["charge_reason"] as? String ?: "other"
        EventBus.getInstance().post(LiveInRoomDialogEvent("in_room_dialog", enterFrom, clickType, chargeReason))
        finish(null)
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
