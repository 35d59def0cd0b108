/*
 * Runs one side of a link with a room's anchor: joining and leaving the channel, applying for a
 * seat, replying to an invitation, and reacting to link messages. Each request goes through
 * LinkApi or LinkAudienceApi, and its subscription is kept in disposables. Its outcome updates
 * shared state (TalkStateFlags, SessionStats, the LinkPkInfo holder) and the event tracker, and
 * then reaches every LinkInteractListener. The room and the message manager are read from the
 * DataCenter once, at construction. onMessage handles link message types 2, 3 and 12, and writes
 * room and pk ids into the same holder that reply and apply answers fill.
 */
package com.bytedance.android.live.liveinteract.plantform.core

import android.text.TextUtils
import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.core.rxutils.RxUtils
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.liveinteract.api.model.state.vendor.VendorConfig
import com.bytedance.android.live.liveinteract.api.stats.session.SessionStats
import com.bytedance.android.live.liveinteract.plantform.LinkState
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi
import com.bytedance.android.live.liveinteract.plantform.api.LinkAudienceApi
import com.bytedance.android.live.liveinteract.plantform.effect.InteractEventReporter
import com.bytedance.android.live.liveinteract.plantform.effect.InteractEventTracker
import com.bytedance.android.live.liveinteract.videotalk.TalkStateFlags
import com.bytedance.android.live.linkpk.LinkPkInfo
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.wallet.IWalletService
import com.bytedance.android.livesdk.chatroom.model.LinkApplyResult
import com.bytedance.android.livesdk.chatroom.model.linkmic.RtcLinkMicInfo
import com.bytedance.android.livesdk.message.model.InviteAction
import com.bytedance.android.livesdk.message.model.LinkMessage2
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class LinkInteractManager(var dataCenter: DataCenter, var dataHolder: LinkPkInfo):
    OnMessageListener {
    var messageManager: IMessageManager? = null
    /**
     * Join, apply, reply and leave subscriptions are collected here, so disposing it drops their
     * pending callbacks.
     */
    var disposables = CompositeDisposable()
    /**
     * Read once in init from "data_room", falling back to a new Room() when that entry is absent.
     * Its id keys join, apply and leave, and its ownerUserId is the target of apply.
     */
    var room: Room
    private var linkState: LinkState = LinkState.NONE
    /**
     * Callbacks run in insertion order. This is an ArrayList, so a listener that is added twice is
     * called twice.
     */
    var listeners = ArrayList<LinkInteractListener>()

    init {
        messageManager = dataCenter.get<IMessageManager>("data_message_manager")
        room = dataCenter.get("data_room", Room())
    }

    fun joinChannel() {
        // The state flag guards against overlapping joins. It is set before the request and
        // cleared in both callbacks, so a call made while a join is pending returns at once.
        if (TalkStateFlags.getStateFlag()) return
        TalkStateFlags.setStateFlag(true)
        disposables.add(
                ApiServiceProvider.getInstance().getService(LinkApi::class.java)
                        .joinChannelV1(room.id).compose(RxUtils.createSubject())
                        .subscribe({
                            TalkStateFlags.setStateFlag(false)
                            ServiceManager.getService(IWalletService::class.java).walletCenter().refresh()
                            // A successful join records 2 in the session stats, where a successful
                            // apply records 1.
                            SessionStats.getInstance().onValue(2)
                            InteractEventTracker.trackJoinSuccess()
                            listeners.forEach { it?.onStart() }
                        }, { throwable ->
                            TalkStateFlags.setStateFlag(false)
                            // A failed join also clears the anchor flag, which a link-started
                            // message (type 2) sets.
                            TalkStateFlags.setAnchorFlag(false)
                            InteractEventReporter.reportInteractEventExtra("join channel failed", throwable.message)
                            LiveLogger.error(VendorConfig.TAG, throwable)
                            InteractEventTracker.trackJoinError(throwable)
                            listeners.forEach { it?.onConnectError(throwable) }
                        }))
    }


    /**
     * This viewer applies to link with the room's anchor ([linkType], e.g. 16 for the video talk) on
     * seat [position] (1-based); [applyType] tells how it applies. The answer goes to the listeners.
     */
    fun applyLinkMic(applyType: Int, position: Int, linkType: Int) {
        // All values are sent as strings: applyType 1, position 2 and linkType 16 give link_type
        // "16", apply_type "1" and user_position "2".
        val params = hashMapOf(
                "link_type" to linkType.toString(),
                "apply_type" to applyType.toString(),
                "user_position" to position.toString())
        disposables.add(
                ApiServiceProvider.getInstance().getService(LinkAudienceApi::class.java)
                        .apply(room.id, room.ownerUserId, params).compose(RxUtils.createSubject())
                        .subscribe(ApplyResultConsumer<Any>(this, linkType), ApplyErrorConsumer<Any>(this)))
    }

    fun replyApply(applyId: Long, secToUserId: String, action: Int) {
        // The reply is always sent with link type 16. A response with null data reaches neither
        // the tracker nor the listeners.
        disposables.add(ApiServiceProvider.getInstance().getService(LinkAudienceApi::class.java)
                .reply(applyId, secToUserId, action, 16).compose(RxUtils.createSubject())
                .subscribe(Consumer<ApiResponse2<RtcLinkMicInfo>> { response ->
                            val data = response?.data
                            if (data != null) {
                                // only an accepted invitation carries link data to store
                                if (action == InviteAction.Agree.ordinal) {
                                    dataHolder.setLinkRoomId(data.linkRoomId)
                                    dataHolder.setRoomId(data.roomId)
                                    dataHolder.setAnchorUserId(data.userId)
                                    // With no sec user id, the mic is marked off and the anchor id
                                    // falls back to the numeric user id, so userId 42 gives "42".
                                    // Otherwise the sec id is used, and the sec ids of both sides
                                    // are mapped to their numeric ids.
                                    if (TextUtils.isEmpty(data.secUserId)) {
                                        dataHolder.setMicEnabled(false)
                                        dataHolder.setAnchorId(java.lang.String.valueOf(data.userId))
                                    } else {
                                        dataHolder.setMicEnabled(true)
                                        dataHolder.setAnchorId(data.secUserId)
                                        dataHolder.mapSecUserId(data.secUserId, data.userId)
                                        dataHolder.mapSecUserId(data.peerSecUserId, data.peerUserId)
                                    }
                                    dataHolder.setPkText(data.pkText)
                                    dataHolder.setPkId(data.pkId)
                                }
                                InteractEventTracker.trackReplySuccess(secToUserId, action)
                                // Listeners hear every answered reply that carries data, not only
                                // agreements.
                                listeners.forEach { it.onApplyReplied(data, action) }
                            }
                        },
                        Consumer { throwable ->
                            LiveLogger.error(VendorConfig.TAG, throwable);
                            InteractEventTracker.trackReplyError(secToUserId, action, throwable)
                            listeners.forEach { it.onReplyError(throwable) }
                        }))
    }

    fun addListener(listener: LinkInteractListener) {
        listeners.add(listener)
    }

    /**
     * Only the first equal entry is removed, so a listener that was added twice stays registered
     * once.
     */
    fun removeListener(listener: LinkInteractListener) {
        listeners.remove(listener)
    }

    fun leaveChannel() {
        disposables.add(ApiServiceProvider.getInstance().getService(LinkApi::class.java)
                .leave(room.id).compose(RxUtils.createSubject())
                .subscribe({
                    // Pending session time is drained whether the leave succeeds or fails.
                    SessionStats.getInstance().drainPendingTime()
                    InteractEventTracker.trackLeaveSuccess()
                    listeners.forEach { it?.onComplete() }
                }, { throwable ->
                    SessionStats.getInstance().drainPendingTime()
                    LiveLogger.error(VendorConfig.TAG, throwable)
                    InteractEventTracker.trackLeaveError(throwable)
                    listeners.forEach { it?.onPublishError(throwable) }
                }))
    }

    override fun onMessage(message: IMessage?) {
        if (message == null) return
        // The cast assumes every message delivered here is a LinkMessage2. Types other than 3, 2
        // and 12 are ignored.
        val msg: LinkMessage2 = message as LinkMessage2
        when (msg.messageType) {
            // link ended
            3 -> {
                SessionStats.getInstance().drainPendingTime()
                InteractEventTracker.trackLinkEnded(msg.messageId)
                listeners.forEach { it?.onLinkEnded() }
            }
            // link started
            2 -> {
                // Shows a toast from a string resource, then sets the anchor flag that a failed
                // join clears.
                ToastUtils.showToast(2131570806)
                TalkStateFlags.setAnchorFlag(true)
                dataHolder.setRoomId(msg.roomId)
                dataHolder.setLinkRoomId(msg.linkRoomId)
                // An empty pkId falls back to pkNumber as text, so pkNumber 7 gives "7".
                if (TextUtils.isEmpty(msg.pkId)) {
                    dataHolder.setPkId(msg.pkNumber.toString())
                } else {
                    dataHolder.setPkId(msg.pkId)
                }
                dataHolder.setPkText(msg.pkText)
                InteractEventTracker.trackLinkStarted(msg.messageId)
                listeners.forEach { it?.onLinkStarted(msg) }
            }
            // Type 12 refreshes only the pk id and leaves the room ids as they are, then passes
            // the message on.
            12 -> {
                if (TextUtils.isEmpty(msg.pkId)) {
                    dataHolder.setPkId(msg.pkNumber.toString())
                } else {
                    dataHolder.setPkId(msg.pkId)
                }
                InteractEventTracker.trackLinkMessage(msg.messageId, msg.extra)
                listeners.forEach { it.onLinkMessage(msg) }
            }
        }
    }

    /**
     * Handles a successful apply: it stores the anchor's ids and pk status in the holder and
     * records the session start and count. It then notifies listeners before showing the server's
     * prompt. Unlike replyApply, it maps no sec user ids.
     */
    class ApplyResultConsumer<T>(private var manager: LinkInteractManager, private var count: Int): Consumer<ApiResponse2<LinkApplyResult>> {
        override fun accept(t: ApiResponse2<LinkApplyResult>) {
            val linkApplyResult = t.data
            manager.dataHolder.setAnchorUserId(linkApplyResult.userId)
            if (TextUtils.isEmpty(linkApplyResult.secUserId)) {
                manager.dataHolder.setMicEnabled(false)
                manager.dataHolder.setAnchorId(java.lang.String.valueOf(linkApplyResult.userId))
            } else {
                manager.dataHolder.setMicEnabled(true)
                manager.dataHolder.setAnchorId(linkApplyResult.secUserId)
            }
            manager.dataHolder.setPkStatus(linkApplyResult.pkStatus)
            SessionStats.getInstance().onValue(1)
            SessionStats.getInstance().count = count
            InteractEventTracker.trackApplySuccess()
            manager.listeners.forEach { it?.onApplyAccepted(linkApplyResult) }
            ToastUtils.showToast(linkApplyResult.prompt)
        }
    }

    /**
     * Handles a failed apply: it logs and tracks the error, then passes it to onApplyError of each
     * listener.
     */
    class ApplyErrorConsumer<T>(private var manager: LinkInteractManager): Consumer<Throwable> {
        override fun accept(t: Throwable) {
            LiveLogger.error(VendorConfig.TAG, t)
            InteractEventTracker.trackApplyError(t)
            manager.listeners.forEach { it?.onApplyError(t) }
        }
    }
}
