/*
 * Declares the anchor side of an in-room link: ending and clearing it, its count and state,
 * enabling it, and the callbacks, linked user and anchor it reports through. Callers reach the
 * live implementation through the companion. The companion reads anchorBus from the data context
 * registered as "interact_anchor_service". LOCATOR.getService() and getInstance() both run that
 * same lookup.
 */
package com.bytedance.android.live.liveinteract.plantform.base

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.liveinteract.chatroom.chatroom.InteractAnchorContext
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.LinkInRoomVideoAnchorPresenter
import com.bytedance.android.live.liveinteract.plantform.core.InteractRoomState
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser
import com.bytedance.android.live.liveinteract.api.event.model.LinkEvent
import com.bytedance.live.datacontext.DataContexts
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

interface AnchorService {
    fun clearLink()

    fun getLinkCount(): Int

    fun getLinkController(): InteractRoomState?

    fun endLink()

    fun isLinking(): Boolean

    fun setLinkEnabled(isForbid: Boolean)

    fun setAnchorLinkCallback(event: Callback<LinkEvent>?)

    fun setAnchorLinkInfo(item : LinkMicUser)

    /**
     * This overloads the Callback form above. The argument's static type picks which one runs, so
     * passing a bare null does not compile as ambiguous.
     */
    fun setAnchorLinkCallback(callback: LinkInRoomVideoAnchorPresenter.Listener?)

    fun setAnchorUser(user: User?)

    fun notifyLinkEvent(state: Long, s: String?, code: Int)

    companion object AnchorLocator {
        // Returns null when no context is registered under that name or the context is not an
        // InteractAnchorContext. When PatchProxy reports the call as supported, its result is
        // returned instead.
        fun locate(): AnchorService? {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13324)
            if (result.isSupported) {
                return result.result as AnchorService?
            }
            val context =
                DataContexts.findContext("interact_anchor_service")
                        as? InteractAnchorContext
            return context?.anchorBus?.value
        }

        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** The locator under the name its callers use: `LOCATOR.getService()`. */
        val LOCATOR: AnchorLocator get() = this

        fun getService(): AnchorService? = locate()

        /** The locator's lookup under the name the audience container uses. */
        fun getInstance(): AnchorService? = locate()
    }
}
