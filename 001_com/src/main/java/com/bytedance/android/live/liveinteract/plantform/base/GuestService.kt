/*
 * Declares the guest side of a link: its room state, starting, hanging up and stopping, and
 * notices of guest state and events. InteractAdminService builds on this interface. The companion
 * reads guestBus from the "interact_guest_service" context, and returns null when that context is
 * missing or has another type. LOCATOR.get() runs that same lookup.
 */
package com.bytedance.android.live.liveinteract.plantform.base

import com.bytedance.android.live.liveinteract.chatroom.chatroom.InteractGuestContext
import com.bytedance.android.live.liveinteract.plantform.core.InteractRoomState
import com.bytedance.live.datacontext.DataContexts
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

interface GuestService {
    fun getGuestController(): InteractRoomState?

    fun hangUpGuest()

    fun startGuestLink()

    fun stopGuest()

    fun onGuestChanged(guestState: Int)

    fun notifyGuestEvent(state: Long, s: String?, code: Int)

    companion object GuestLocator {
        fun locate(): GuestService? {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13325)
            if (result.isSupported) {
                return result.result as GuestService?
            }
            val context =
                DataContexts.findContext("interact_guest_service")
                        as? InteractGuestContext
            return context?.guestBus?.value
        }

        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** The locator under the name its callers use: `LOCATOR.get()`. */
        val LOCATOR: GuestLocator get() = this

        fun get(): GuestService? = locate()
    }
}
