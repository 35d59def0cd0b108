package com.bytedance.android.live.liveinteract.plantform.base

import android.view.View
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.liveinteract.chatroom.chatroom.InteractAdminContext
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser
import com.bytedance.android.live.liveinteract.api.event.model.LinkEvent
import com.bytedance.live.datacontext.DataContexts
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Extends GuestService, so an admin implementation must also handle every guest call.
 */
interface InteractAdminService : GuestService {
    fun getStatus(): Int

    fun reset()

    fun sendAdminEvent(state: Long, s: String?, code: Int)

    fun setLinkCallback(event: Callback<LinkEvent>?)

    fun setLinkInfo(item: LinkMicUser?)

    fun setAdmin(user: User?)

    /** What a tap on the link status of the audience container does for a manager. */
    val linkInRoomSettingClickListener: View.OnClickListener?

    companion object InteractAdminLocator {
        // Returns null if no context is registered as "interact_admin_service", if that context is
        // not an InteractAdminContext, or if its bus holds no value.
        fun locate(): InteractAdminService? {
            // When a quick redirect is installed and reports the call as supported, its result is
            // returned and the lookup below is skipped.
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13323)
            if (result.isSupported) {
                return result.result as InteractAdminService?
            }
            val context =
                DataContexts.findContext("interact_admin_service") as? InteractAdminContext?
            return context?.adminBus?.value
        }

        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** The locator under the name its callers use: `LOCATOR2.getService()`. */
        val LOCATOR2: InteractAdminLocator get() = this

        fun getService(): InteractAdminService? = locate()

        /** The locator and its lookup under the names the audience container uses. */
        val LOCATOR: InteractAdminLocator get() = this

        fun getInstance(): InteractAdminService? = locate()
    }
}
