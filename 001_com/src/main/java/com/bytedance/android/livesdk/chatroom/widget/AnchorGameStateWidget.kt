/*
 * Listens for anchor game state messages while the widget is loaded and forwards each one to the
 * broadcast service as a playing or not-playing flag. onInit fetches the message manager from the
 * widget's data center. onLoad registers this listener for that single message type, onUnload
 * removes the same registration, and onClear drops the manager reference. onInit must run before
 * onLoad, or no listener is added.
 */
package com.bytedance.android.livesdk.chatroom.widget

import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.message.model.GameStateMessage
import com.bytedance.android.livesdkapi.depend.message.MessageType
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener

class AnchorGameStateWidget : LiveRecyclableWidget(), OnMessageListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * This is null until onInit finds a manager under data_message_manager, and null again after
     * onClear. Every use goes through a safe call.
     */
    private var messageManager: IMessageManager? = null

    override fun onClear() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                26081
            ).isSupported
        ) {
            return
        }

        super.onClear()
        messageManager = null
    }

    override fun onInit(vararg objects: Any?) {
        if (PatchProxy.proxy(
                arrayOf(objects),
                this,
                changeQuickRedirect,
                false,
                26082
            ).isSupported
        ) {
            return
        }

        // The null default leaves the widget without a manager, and onLoad and onUnload then do
        // nothing.
        messageManager = dataCenter.get("data_message_manager", null)
    }

    override fun onLoad(vararg objects: Any?) {
        if (PatchProxy.proxy(
                arrayOf(objects),
                this,
                changeQuickRedirect,
                false,
                26083
            ).isSupported
        ) {
            return
        }
        messageManager?.addMessageListener(MessageType.ANCHOR_GAME_STATE_MESSAGE.intType, this)
    }

    override fun onMessage(message: IMessage) {
        if (PatchProxy.proxy(
                arrayOf(message),
                this,
                changeQuickRedirect,
                false,
                26085
            ).isSupported
        ) {
            return
        }
        // The type is checked again because the listener receives any IMessage. The cast throws
        // ClassCastException when a message of this type is not a GameStateMessage.
        if (message.intType == MessageType.ANCHOR_GAME_STATE_MESSAGE.intType) {
            setPlayingGameStatus((message as GameStateMessage))
        }
    }

    override fun onUnload() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                26084
            ).isSupported
        ) {
            return
        }
        messageManager?.removeMessageListener(MessageType.ANCHOR_GAME_STATE_MESSAGE.intType, this)
    }

    private fun setPlayingGameStatus(msg: GameStateMessage) {
        if (PatchProxy.proxy(
                arrayOf(msg),
                this,
                changeQuickRedirect,
                false,
                26086
            ).isSupported
        ) {
            return
        }

        // Only status 1 counts as playing: 1 gives setPlayingGame(true), while 0, 2 or any other
        // value gives false. The !! throws when no IBroadcastService is registered.
        ServiceManager.getService(IBroadcastService::class.java)!!.setPlayingGame(msg.status == 1)
    }
}
