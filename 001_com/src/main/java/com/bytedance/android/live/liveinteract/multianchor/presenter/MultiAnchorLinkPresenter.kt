/*
 * Turns linker and link-mic signal messages into calls on the IMultiAnchorLinkView. onLoad reads
 * the anchor flag and the room from dataCenter once, then registers the same listener for both
 * message types. onMessage branches on the message class. Linker messages can hide the link view:
 * for non-anchors when the room owner leaves, and for any user when a scene-7 or scene-2 type-2
 * message matches the held link id. Mic signals update one user's mic state, but only for anchors.
 */
package com.bytedance.android.live.liveinteract.multianchor.presenter

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder
import com.bytedance.android.livesdk.chatroom.presenter.BasePresenter
import com.bytedance.android.livesdk.message.LinkSignalMessage as Signal
import com.bytedance.android.livesdk.message.model.LinkMicSignalMessage
import com.bytedance.android.livesdk.message.model.LinkerMessage
import com.bytedance.android.livesdkapi.depend.message.MessageType
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener

class MultiAnchorLinkPresenter : BasePresenter<IMultiAnchorLinkView>(), OnMessageListener {

    /**
     * Stays false until onLoad reads "data_is_anchor", so any message handled before load is
     * treated as coming to a non-anchor.
     */
    var isAnchor = false
    var room: Room? = null

    override fun onUnload() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13182).isSupported) {
            return
        }
        super.onUnload()
    }

    override fun onLoad(iMultiAnchorLinkView: IMultiAnchorLinkView?) {
        if (PatchProxy.proxy(arrayOf<Any?>(iMultiAnchorLinkView), this, changeQuickRedirect, false, 13183).isSupported) {
            return
        }
        super.onLoad(iMultiAnchorLinkView)
        isAnchor = dataCenter.get("data_is_anchor", false)
        room = dataCenter.get("data_room")
        // Both message types feed this one listener, so onMessage must tell them apart by class.
        messageManager.addMessageListener(MessageType.LINKER.intType as Int, this)
        messageManager.addMessageListener(MessageType.LINK_MIC_SIGNAL.intType as Int, this)
    }

    override fun onMessage(m: IMessage) {
        if (PatchProxy.proxy(arrayOf<Any?>(m), this, changeQuickRedirect, false, 13181).isSupported) return
        if (m is LinkerMessage) {
            when (m.messageType) {
                // Type 7 applies only to non-anchors. It hides the view when the leaving user's id
                // equals the room owner's id.
                7 -> {
                    if (isAnchor) {
                        return
                    }
                    m.leave?.let { content ->
                        if (content.userId == room?.ownerUserId) {
                            view.hideLinkView(/* task = */ null)
                        }
                    }
                }
                // Hides the view only when the message's link id equals the held mLinkId. A
                // linkMsgId of 42 against a held 42 hides the view, while 41 is ignored.
                2 -> if (m.scene == 7 || m.scene == 2) {
                    m.linkMsgId.takeIf { it == LinkCrossRoomDataHolder.inst().mLinkId }?.let {
                        view?.hideLinkView(/* task = */ null)
                    }
                }
            }
        } else if (m is LinkMicSignalMessage) {
            if (!isAnchor) {
                return
            }

            // A signal message without a signal payload is dropped.
            val s: Signal = m.signal ?: return

            try {
                // Signal type 100102 marks the sender's mic as on and 100101 marks it as off.
                // Other types are ignored, and a NumberFormatException raised here is swallowed.
                when (s.signalType) {
                    100102 -> {
                        val userId = s.fromUserId
                        view.setUserMicState(userId, true)
                    }
                    100101 -> {
                        val userId = s.fromUserId
                        view.setUserMicState(userId, false)
                    }
                }
            } catch (ignore: NumberFormatException) {
            }
        }
    }

    companion object {
        // Hot-fix redirect used by Robust patching.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
