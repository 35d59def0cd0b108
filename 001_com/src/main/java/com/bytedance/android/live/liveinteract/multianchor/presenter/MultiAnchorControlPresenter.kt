/*
 * Follows a multi-anchor link for the room and lets the local user end it. When onLoad runs, the
 * link id is taken from the room's linkMap and the presenter registers for LINKER messages. For
 * viewers who are not the anchor, onMessage takes new link ids from scene-7, type-6 linker
 * messages. Both paths write the id into the LinkCrossRoomDataHolder singleton and refresh the
 * view. endLink later reads that id to call finishV3. Every method first asks PatchProxy and
 * returns at once when the call is reported as supported.
 */
package com.bytedance.android.live.liveinteract.multianchor.presenter

import com.bytedance.android.live.core.utils.DataCenterHelper
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.chatroom.presenter.BasePresenter
import com.bytedance.android.livesdk.message.model.LinkerMessage
import com.bytedance.android.livesdkapi.depend.message.MessageType
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener

class MultiAnchorControlPresenter(var room: Room) : BasePresenter<IMultiAnchorControlView>(),
    OnMessageListener {
    /**
     * endLink reads mLinkId through this reference, while onLoad and onMessage write it through
     * LinkCrossRoomDataHolder.inst(). The id must be set by one of those paths before endLink
     * sends it.
     */
    var linkDataHolder = LinkCrossRoomDataHolder.inst()

    fun endLink() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13178).isSupported) {
            return
        }
        // Sends the stored link id with the fixed arguments 0 and 7. The Rx chain goes through the
        // base presenter's autoDispose(), and both success and error are routed to private
        // handlers.
        ApiServiceProvider.getInstance()
            .getService(LinkApi::class.java)
            .finishV3(linkDataHolder.mLinkId, 0, 7)
            .`as`(autoDispose())
            .subscribe({ obj -> onEndLinkSuccess(obj) },{t->onEndLinkFailed(t) })
    }

    /**
     * Computed only on first read and then cached, so later changes to the data center's link
     * status are not seen. It yields false when dataCenter or its link status info is null.
     */
    private val isAnchorLazy = lazy {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13174)
        if (result.isSupported) {
            return@lazy result.result as Boolean
        }

        val dataCenter = dataCenter
        dataCenter?.let {
            DataCenterHelper.getLinkStatusInfo(it)?.isAnchor
        } ?: false
    }

    private val isAnchor: Boolean
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13179)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return isAnchorLazy.value
        }


    override fun onUnload() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect,
                false, 13177).isSupported) {
            return
        }
        super.onUnload()


    }

    override fun onLoad(iMultiAnchorControlView: IMultiAnchorControlView?) {
        if (PatchProxy.proxy(arrayOf<Any?>(iMultiAnchorControlView), this,
                changeQuickRedirect, false, 13175).isSupported) {
            return
        }
        super.onLoad(iMultiAnchorControlView)
        // Registers this presenter for LINKER messages, which are delivered to onMessage.
        messageManager?.addMessageListener(MessageType.LINKER.intType, this)

        // Seeds the link id from the room's linkMap entry under key "7". For example, a value of
        // 12345 there sets mLinkId to 12345L and refreshes the view. When the key is absent or its
        // value is null, nothing changes.
        room?.let { room ->
            if (room.linkMap?.containsKey("7") == true) {
                (room.linkMap["7"] as Number?)?.toLong()?.let { linkId ->
                    LinkCrossRoomDataHolder.inst().mLinkId = linkId
                    view.updateView()
                }
            }
        }

    }

    override fun onMessage(m: IMessage) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(m), this,
                changeQuickRedirect, false, 13176
            ).isSupported
        ) {
            return
        }
        // Only a LinkerMessage with scene 7 and messageType 6 gets past these three checks. Every
        // other message returns early.
        if (m !is LinkerMessage) {
            return
        }
        if (m.scene != 7) {
            return
        }
        if (m.messageType != 6) {
            return
        }
        // Anchors ignore these messages. The value comes from the cached isAnchor, so it is fixed
        // at its first read.
        if (isAnchor) {
            return
        } else {
            LinkCrossRoomDataHolder.inst().mLinkId = m.linkMsgId
            view?.updateView()
            // Holds null when enter or linkedUsers is null, and toString then puts the text "null"
            // into the event. With three linked users it yields "3".
            val userCount = m.enter?.linkedUsers?.size
            val params = HashMap<String, String>()
            params["connection_type"] = "anchor"
            params["anchor_connect_status"] = userCount.toString()
            // Reports the transform event against the room currently held by
            // LinkCrossRoomDataHolder, not against this presenter's room field.
            EventTracker.instance
                .track("livesdk_connection_transform",
                    params,
                    LinkCrossRoomDataHolder.inst().currentRoom(),
                    Room::class.java)
        }
    }


    private fun onEndLinkSuccess(response: ApiResponse2<Void>) {
        if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect,
                false, 13172).isSupported) {
            return
        }
        view
    }

    private fun onEndLinkFailed(th: Throwable?) {
        if (PatchProxy.proxy(arrayOf<Any?>(th), this, changeQuickRedirect, false,
                13173).isSupported) {
            return
        }
        view
    }

    companion object {
        // Hot-fix redirect used by Robust patching.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
