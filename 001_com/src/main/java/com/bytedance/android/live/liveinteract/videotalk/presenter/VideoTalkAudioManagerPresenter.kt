/*
 * Lets a link-mic participant silence or unsilence another user through network requests, reports
 * each outcome to the attached view, and forwards link-mic messages about the current user's own
 * silence state. onLoad must run first: it fetches the message manager from the data center and
 * registers for LINK_MIC messages, and onUnload cancels pending requests and unregisters. Each
 * request is guarded by its own in-progress flag, which both the success and error callbacks reset
 * on the main thread. getPosition reads the current user's entry from an anchor or guest queue
 * chosen once at construction.
 */
package com.bytedance.android.live.liveinteract.videotalk.presenter

import android.util.Log
import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi
import com.bytedance.android.live.liveinteract.plantform.base.VideoTalkAnchorService
import com.bytedance.android.live.liveinteract.plantform.base.VideoTalkGuestService
import com.bytedance.android.live.liveinteract.videotalk.manager.VideoTalkManager
import com.bytedance.android.live.linkpk.LinkPkDataManager
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.message.model.LinkMessage
import com.bytedance.android.livesdkapi.depend.message.MessageType
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.mvp.BasePresenter
import com.bytedance.ies.mvp.BaseView
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class VideoTalkAudioManagerPresenter(private val room: Room,
                                     private val isAnchor: Boolean,
                                     private val dataCenter: DataCenter?)
    : BasePresenter<VideoTalkAudioManagerPresenter.AudioManagerView>(), OnMessageListener {

    /**
     * Chooses the anchor's talk queue or the guest queue by isAnchor; it stays null when the
     * located service or queue is absent, which makes getPosition return -1.
     */
    private val videoTalkManager: VideoTalkManager? = if (isAnchor) {
        VideoTalkAnchorService.locate()?.talkQueue as VideoTalkManager?
    } else {
        VideoTalkGuestService.locate()?.getGuestQueue() as VideoTalkManager?
    }

    /**
     * Holds the silence and unsilence subscriptions so onUnload can cancel them; clear() leaves
     * the container usable for later requests.
     */
    private val disposables = CompositeDisposable()
    private var messageManager: IMessageManager? = null

    /**
     * Public flags that callers can read to see whether a request of each kind is still pending.
     */
    var silenceInProgress = false
    var unSilenceInProgress = false

    val tag = "AudioManagerPresenter"


    override fun onLoad(view: AudioManagerView?) {
        super.onLoad(view)
        if (dataCenter != null) {
            // Without a dataCenter, messageManager stays null, so no LINK_MIC messages are ever
            // received.
            messageManager = dataCenter.get<IMessageManager>("data_message_manager")
        }
        messageManager?.addMessageListener(MessageType.LINK_MIC.intType, this)
    }

    override fun onUnload() {
        // Cancelling the pending requests first keeps their callbacks from reaching a view that is
        // being unloaded.
        disposables.clear()
        messageManager?.removeMessageListener(this)
        super.onUnload()
    }

    fun unSilenceUser(targetUserId: Long) {
        // A second call while a request is pending is dropped without any view callback; because
        // both callbacks reset the flag, a failure allows a retry.
        if (unSilenceInProgress) {
            return
        }
        unSilenceInProgress = true
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the view is touched.
        disposables.add(ApiServiceProvider.inst().getService(LinkApi::class.java).unSilence(room.id, targetUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<ApiResponse2<Void>> {
                    unSilenceInProgress = false
                    view?.onUnSilenceSuccess(targetUserId)
                }, Consumer<Throwable> {
                    logError(it)
                    unSilenceInProgress = false
                    view?.onUnSilenceError(targetUserId, it)
                }))
    }

    fun silenceUser(targetUserId: Long) {
        if (silenceInProgress) {
            return
        }
        silenceInProgress = true
        disposables.add(ApiServiceProvider.inst().getService(LinkApi::class.java).silence(room.id, targetUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<ApiResponse2<Void>> {
                    silenceInProgress = false
                    view?.onSilenceSuccess(targetUserId)
                }, Consumer<Throwable> {
                    logError(it)
                    silenceInProgress = false
                    view?.onSilenceError(targetUserId, it)
                }))
    }

    /**
     * Looks up the current user by the logged-in user id and the anchor id, and returns that
     * entry's silenceStatus, or -1 when the queue or user is missing.
     */
    fun getPosition(): Int {
        val user = videoTalkManager?.findUser(ServiceManager.getService(UserHostService::class.java).user().currentUserId,
                LinkPkDataManager.getInstance().anchorId)
        return user?.silenceStatus ?: -1
    }

    override fun onMessage(message: IMessage) {
        // Messages that arrive while no view is attached are dropped, not queued.
        if (view == null) {
            return
        }
        // The cast relies on this listener being registered only for LINK_MIC in onLoad; any other
        // message class would throw a ClassCastException.
        val linkMessage = message as LinkMessage
        // 11: the user was silenced, 10: the user was unsilenced
        if (linkMessage.messageType == 11) {
            // Only messages about the current user update the view; messages about other user ids
            // are ignored.
            if (linkMessage.userId == ServiceManager.getService(UserHostService::class.java).user().currentUserId) {
                view?.onSilenceStateChanged(true)
            }
        } else if (linkMessage.messageType == 10) {
            if (linkMessage.userId == ServiceManager.getService(UserHostService::class.java).user().currentUserId) {
                view?.onSilenceStateChanged(false)
            }
        }
    }

    fun logError(t: Throwable) {
        // Logs only the stack trace at ERROR level under this presenter's tag, not the exception
        // message.
        LiveLogger.logStackTrace(Log.ERROR, tag, t.stackTrace)
    }

    interface AudioManagerView : BaseView {
        fun onSilenceSuccess(targetUserId: Long)
        fun onSilenceError(targetUserId: Long, error: Throwable)
        fun onUnSilenceSuccess(targetUserId: Long)
        fun onUnSilenceError(targetUserId: Long, error: Throwable?)
        fun onSilenceStateChanged(isSilence: Boolean)
    }
}
