/*
 * Runs link-mic actions (inviting, permitting, joining the channel, kicking out) for an anchor or
 * administrator. Each action calls a link API through Rx and passes the outcome to every
 * registered AudienceInteractCallback. It also reacts to LINK_MIC messages and the
 * "cmd_video_talk_invite" data-center key, sending them to callbacks or to inviteUser. The shared
 * state is the listener list, the disposables bag and the global TalkStateFlags, which block a
 * duplicate request while one is pending. registerInviteObserver must be called before any events
 * arrive, and release undoes that registration and clears everything.
 */
package com.bytedance.android.live.liveinteract.audience

import com.bytedance.android.livesdk.R
import androidx.lifecycle.Observer
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.core.rxutils.RxUtils
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.linkpk.LinkPkInfo
import com.bytedance.android.live.liveinteract.api.model.state.vendor.VendorConfig
import com.bytedance.android.live.liveinteract.plantform.api.LinkAnchorApi
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi
import com.bytedance.android.live.liveinteract.plantform.effect.ChatroomTracker
import com.bytedance.android.live.liveinteract.plantform.effect.ConnectionAction
import com.bytedance.android.live.liveinteract.plantform.effect.InteractEventReporter
import com.bytedance.android.live.liveinteract.plantform.effect.InteractEventTracker
import com.bytedance.android.live.liveinteract.videotalk.TalkStateFlags
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.message.model.LinkMessage2
import com.bytedance.android.livesdkapi.depend.message.MessageType
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.ArrayList

open class AdminLinkManager(var dataCenter: DataCenter, var dataHolder: LinkPkInfo) : Observer<KVData>, OnMessageListener {
    /**
     * This can be null when the data center holds no manager; every use is null-safe, so
     * registering and releasing then do nothing for messages.
     */
    private var messageManager: IMessageManager? = dataCenter.get<IMessageManager>("data_message_manager")
    var disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Falls back to a fresh Room() when "data_room" is absent.
     */
    var room: Room = dataCenter.get("data_room", Room())
    /**
     * Read once at construction, so later changes to "data_is_anchor" are not seen.
     */
    val isAnchor: Boolean = dataCenter.get("data_is_anchor", false)
    var linkListeners: ArrayList<AudienceInteractCallback>

    init {
        linkListeners = arrayListOf()
    }

    /**
     * Both registrations use this object as the listener, and release() removes both.
     */
    fun registerInviteObserver() {
        messageManager?.addMessageListener(MessageType.LINK_MIC.intType, this)
        dataCenter.observe("cmd_video_talk_invite", this)
    }

    fun inviteUser(roomId: Long, targetUser: User, linkType: Int) {
        // The global guestFlag blocks a second invite while one is in flight. Both the success and
        // error paths reset it, so another invite can follow once the first finishes.
        if (TalkStateFlags.guestFlag) return
        TalkStateFlags.guestFlag = true
        ApiServiceProvider.getInstance().getService(LinkAnchorApi::class.java).invite(roomId, targetUser.secUid, linkType)
                .compose(RxUtils.createSubject())
                .subscribe(Consumer {
                    TalkStateFlags.guestFlag = false
                    // The flag is reset before this check, so a response without data frees the
                    // guard but notifies no listener.
                    it?.data?.let { result ->
                        if (isAnchor) dataHolder.setOpponentId(result.opponentId)
                        linkListeners.forEach { callback ->
                            callback.onApplySuccess(targetUser.id, result)
                        }
                    }
                }, Consumer {
                    TalkStateFlags.guestFlag = false
                    linkListeners.forEach { callback ->
                        callback.onReplyError(targetUser.id, it)
                    }
                    LiveLogger.error(VendorConfig.TAG, it)
                })
    }

    fun permitUser(userId: Long, secUid: String) {
        // The subscription goes into disposables, so release() cancels a permit that is still
        // pending.
        val disposable = ApiServiceProvider.getInstance().getService(LinkApi::class.java).permit(room.id, userId, secUid)
                .compose(RxUtils.createSubject())
                .subscribe(Consumer {
                    it?.data?.let { result ->
                        if (isAnchor) dataHolder.putMemberScore(result.userId, result.score)
                        linkListeners.forEach { callback ->
                            callback?.onApplyStart(userId)
                        }
                    }
                }, Consumer {
                    linkListeners.forEach { callback ->
                        callback?.onApplyError(userId, it)
                    }
                    LiveLogger.error(VendorConfig.TAG, it)
                })
        disposables.add(disposable)
    }

    fun addLinkListener(linkListener: AudienceInteractCallback) {
        linkListeners.add(linkListener)
    }

    /**
     * Only the invite command key is handled; every other key is ignored.
     */
    override fun onChanged(data: KVData?) {
        when (data?.key) {
            "cmd_video_talk_invite" -> {
                // A null payload returns early with no tracking. A payload of another type fails
                // the cast.
                val user = data?.data as User? ?: return
                // A viewer who is not the anchor and is not logged in gets a toast instead of an
                // invite. The toast text depends on whether the user is an anchor user.
                if (!isAnchor && !ServiceManager.getService(UserHostService::class.java).user().isLoggedIn) {
                    if (ServiceManager.getService(UserHostService::class.java).user().isAnchorUser) {
                        ToastUtils.showToast(R.string.ttlive_capture_stoppush_shouxu)
                    } else {
                        ToastUtils.showToast(R.string.ttlive_client_unsupport)
                    }
                    InteractEventTracker.reportConnectionAction(ConnectionAction.INVITE)
                } else {
                    val roomId = room.id
                    inviteUser(roomId, user, 16)
                }
                // The invite is tracked on both branches, with the role taken from isAnchor and
                // the source fixed as "card".
                ChatroomTracker.reportInvite(if (isAnchor) "anchor" else "administrator", user.id, "card")
            }
        }
    }

    fun joinChannel() {
        // The shared state flag works as the join guard, like guestFlag does for invites. It is
        // cleared on both success and error.
        if (TalkStateFlags.getStateFlag()) return
        InteractEventReporter.reportInteractEvent("join channel")
        TalkStateFlags.setStateFlag(true)
        val disposable = ApiServiceProvider.getInstance().getService(LinkApi::class.java).joinChannelV1(room.id)
                .compose(RxUtils.createSubject())
                .subscribe(Consumer {
                    TalkStateFlags.setStateFlag(false)
                    // A successful join is reported before listeners get onStart.
                    InteractEventTracker.reportConnectSuccess()
                    linkListeners.forEach { callback ->
                        callback?.onStart()
                    }
                }, Consumer {
                    TalkStateFlags.setStateFlag(false)
                    InteractEventTracker.reportConnectError(it)
                    linkListeners.forEach { callback ->
                        callback?.onConnectError(it)
                    }
                    LiveLogger.error(VendorConfig.TAG, it)
                })
        disposables.add(disposable)
    }

    fun kickOutUser(userId: Long, secUid: String) {
        // Unlike invite and permit, neither outcome here is logged.
        val disposable = ApiServiceProvider.getInstance().getService(LinkApi::class.java).kickOut(room.id, userId, secUid)
                .compose(RxUtils.createSubject())
                .subscribe(Consumer {
                    linkListeners.forEach { callback ->
                        callback?.onTerminate(userId)
                    }
                }, Consumer {
                    linkListeners.forEach { callback ->
                        callback?.onTerminateError(userId, it)
                    }
                })
        disposables.add(disposable)
        // The kick-out is tracked right after subscribing, before and regardless of the API
        // result.
        ChatroomTracker.reportKickOut(userId, if (isAnchor) "anchor" else "administrator")
    }

    fun removeLinkListener(linkListener: AudienceInteractCallback) {
        // addLinkListener allows duplicates and this removes only one occurrence. A listener added
        // twice gets every callback twice and needs two removals.
        if (linkListeners.contains(linkListener)) linkListeners.remove(linkListener)
    }

    fun release() {
        messageManager?.removeMessageListener(this)
        // A disposed CompositeDisposable disposes anything added later at once. Permit, join and
        // kick-out calls made after release are therefore cancelled immediately.
        if (!disposables.isDisposed) disposables.dispose()
        linkListeners.clear()
        // This clears the data-center observer set up by registerInviteObserver.
        dataCenter.removeObserver(this)
    }

    override fun onMessage(message: IMessage?) {
        if (message == null) {
            return
        }
        if (message is LinkMessage2) {
            // LinkMessage2 types 13, 14 and 15 go to the invite, message and status callbacks. Any
            // other type, or any non-LinkMessage2 message, is dropped.
            when (message.messageType) {
                13 -> linkListeners.forEach { callback ->
                    callback?.onInviteReceived(message)
                }
                14 -> linkListeners.forEach { callback ->
                    callback?.onMessageReceived(message)
                }
                15 -> linkListeners.forEach { callback ->
                    callback.onStatusChanged(message)
                }
            }
        }

    }

    /**
     * Consumer that tells every listener onStop for any response, without looking at its content.
     */
    class VoidResponseConsumer<T>(private val manager: AdminLinkManager) : Consumer<ApiResponse2<Void>> {
        override fun accept(d: ApiResponse2<Void>?) {
            manager.linkListeners.forEach { callback ->
                callback?.onStop()
            }
        }
    }

    /**
     * Consumer that forwards the error, possibly null, to every listener's onPlayError.
     */
    class ThrowableConsumer<T>(private val manager: AdminLinkManager) : Consumer<Throwable> {
        override fun accept(e: Throwable?) {
            manager.linkListeners.forEach { callback ->
                callback?.onPlayError(e)
            }
        }
    }
}
