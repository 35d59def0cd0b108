/*
 * Runs the anchor side of a link session as a widget. onCreate builds the room, an
 * AudienceLinkContext and an RtcManager, starts the presenter and registers this widget as
 * callback and listener, and onDestroy undoes that and stops the engine if it runs. Most callbacks
 * branch on rtcManager.engineStarted: they either ask linkManager to start the link or act on the
 * running engine. Users who join before the engine runs wait in pendingUsers until onStreamStopped
 * accepts them. With the audience option setting on, each apply starts a timeout that rejects the
 * applicant, and a join or render-view bind disposes it.
 */
package com.bytedance.android.live.liveinteract.plantform.widgt

import android.text.TextUtils
import android.view.SurfaceView
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.linkpk.LinkPkInfo
import com.bytedance.android.live.linkpk.LinkPkDataManager
import com.bytedance.android.live.liveinteract.api.BaseLinkWidget
import com.bytedance.android.live.liveinteract.api.model.holder.IntHolder
import com.bytedance.android.live.liveinteract.api.stats.session.SessionStats
import com.bytedance.android.live.liveinteract.audience.AudienceInteractCallbackAdapter
import com.bytedance.android.live.liveinteract.audience.AudienceLinkContext
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.RtcStateLogger
import com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager
import com.bytedance.android.live.liveinteract.plantform.core.RtcManager
import com.bytedance.android.live.liveinteract.plantform.core.LinkStreamListener
import com.bytedance.android.live.liveinteract.plantform.effect.InteractEventReporter
import com.bytedance.android.live.liveinteract.plantform.effect.InteractEventTracker
import com.bytedance.android.live.liveinteract.api.model.state.vendor.VendorConfig
import com.bytedance.android.live.room.link.RoomLinkListener
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.chatroom.event.InteractStateChangeEvent
import com.bytedance.android.livesdk.chatroom.interact.CrossRoomParams
import com.bytedance.android.livesdk.chatroom.interact.model.LinkApplyResult
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.message.model.LinkMessage2
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.live.core.log.LiveLogger
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Subclasses supply the presenter and roomDataSource, and T is the linkable type the presenter
 * manages.
 */
abstract class BaseAnchorLinkWidget<T : LinkMicManager.Linkable>(var dataHolder: LinkPkInfo) : BaseLinkWidget(), AudienceInteractCallbackAdapter, LinkStreamListener {

    /**
     * room, linkManager and rtcManager are set in onCreate, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var room: Room
    lateinit var linkManager: AudienceLinkContext
    lateinit var rtcManager: RtcManager
    /**
     * Defaults to 0 and is the id that onReplyFailed, onLeaveFailed and onAllStreamsStopped pass
     * to finishLink.
     */
    var interactId = 0

    private var roomListener: RoomLinkListener? = null
    /**
     * Filled by handleUserJoin while the engine is off, drained by onStreamStopped and emptied by
     * onJoinFailed.
     */
    private val pendingUsers: ArrayList<User> = arrayListOf()
    /**
     * Last user id bound to a render view, mirrored into LinkPkDataManager.linkedUserId.
     */
    private var anchorUserId: Long = 0

    abstract val presenter: LinkMicManager<T>

    /**
     * Apply timeout timers, stored under applyId by onApplyStart and removed by key in
     * onUserJoined, bindRenderView and the timer callback itself.
     */
    val disposables = hashMapOf<Long, Disposable>()

    /**
     * Also holds every timeout timer alongside the map.
     */
    private val compositeDisposable = CompositeDisposable()
    var dataListener: LinkMicManager.SimpleListener<T> = BaseAnchorLinkWidgetListener<T>(this)

    abstract val roomDataSource: CrossRoomParams

    /**
     * room and dataHolder must exist before linkManager and rtcManager are built, and the
     * presenter is started before dataListener is attached.
     */
    override fun onCreate() {
        super.onCreate()

        room = dataCenter.get("data_room", Room())
        linkManager = AudienceLinkContext(dataCenter, dataHolder)
        linkManager.init()
        rtcManager = RtcManager(room, dataHolder, true)
        presenter.start()
        linkManager.addCallback(this)
        presenter.addListener(dataListener)
    }

    /**
     * Publishes state 7 first, then starts the engine with this widget as the stream listener.
     */
    final override fun onLinkStart() {
        dataCenter.put("cmd_interact_state_change", InteractStateChangeEvent(7))
        rtcManager.startEngine(roomDataSource, this)
    }

    override fun setAccessKey(interactId: String) {
        presenter.setAccessKey(interactId)
    }

    /**
     * Resets session stats, publishes state 8 and posts IntHolder(1), the same steps onPlayError
     * takes.
     */
    override fun onLinkEnd() {
        SessionStats.getInstance().onValue(0)
        dataCenter.put("cmd_interact_state_change", InteractStateChangeEvent(8))
        EventBus.getInstance().post(IntHolder(1))
    }

    /**
     * Listeners and callbacks are removed before release, the engine is stopped only if running,
     * and the interacting flag is cleared in every case.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.removeListener(dataListener)
        presenter.release()
        linkManager.removeCallback(this)
        linkManager.release()
        if (rtcManager.engineStarted) {
            rtcManager.stopEngine()
        }
        LinkPkDataManager.getInstance().setInteracting(false)
    }

    /**
     * Engine and presenter resume after super.onResume, and only when the engine was started.
     */
    override fun onResume() {
        super.onResume()
        if (rtcManager.engineStarted) {
            rtcManager.resume()
            presenter.resume()
        }
    }

    /**
     * Pausing happens before super.onPause, mirroring onResume.
     */
    override fun onPause() {
        if (rtcManager.engineStarted) {
            rtcManager.pause()
            presenter.pause()
        }
        super.onPause()
    }

    /**
     * Type 1 starts the link unless the engine already runs. Any other type shows the message
     * prompt, or a resource string when the prompt is null or empty.
     */
    final override fun onInviteReceived(message: LinkMessage2) {
        val type = message.type
        if (type == 1) {
            if (!rtcManager.engineStarted) {
                linkManager.startLink()
            }
        } else {
            if (!TextUtils.isEmpty(message.prompt)) {
                ToastUtils.showToast(message.prompt)
            } else {
                // default hint when the message carries no text
                ToastUtils.showToast(2131571296)
            }
        }
    }

    override fun onMessageReceived(message: LinkMessage2) {
        // nothing
    }

    override fun onMuteStateUpdated(userIds: Array<String>?, muteAudios: BooleanArray?) {
        // nothing
    }

    /**
     * Starts the link if needed, then tracks the message id either way.
     */
    final override fun onStatusChanged(message: LinkMessage2) {
        if (!rtcManager.engineStarted) {
            linkManager.startLink()
        }
        InteractEventTracker.trackMessage(message.messageId)
    }

    /**
     * With the setting on, a known user cancels that id's pending timeout. An unknown user or a
     * missing timer does nothing.
     */
    final override fun onUserJoined(interactId: String) {

        if (!LiveConfigSettingKeys.LINK_INTERACT_AUDIENCE_OPT_ENABLE.value) {
            return
        }

        val user = presenter.findUser(interactId)
        user?.let {
            val disposable = disposables.remove(it.id)
            disposable?.dispose()
        }
    }

    /**
     * anchorUserId is recorded whatever the setting is. Only the timeout cancellation depends on
     * it.
     */
    final override fun bindRenderView(interactId: String, view: SurfaceView) {
        val user = presenter.findUser(interactId)
        if (user != null) {
            anchorUserId = user.id
            LinkPkDataManager.getInstance().linkedUserId.setValue(anchorUserId)
        }

        if (!LiveConfigSettingKeys.LINK_INTERACT_AUDIENCE_OPT_ENABLE.value) {
            return
        }

        val binderUser = presenter.findUser(interactId)
        binderUser?.let {
            val disposable = disposables.remove(it.id)
            disposable?.dispose()
        }
    }

    final override fun onComplete() {
        // nothing
    }

    final override fun onConnectError(e: Throwable) {
        // nothing
    }

    final override fun onStopError(e: Throwable) {
        // nothing
    }

    override fun onTerminate(applyId: Long) {
        // nothing
    }

    override fun onTerminateError(applyId: Long, ex: Throwable) {
        // nothing
    }

    /**
     * With LIVE_INTERACT_TIME_OUT at 10, the applicant is rejected 10 seconds after applying
     * unless the timer is disposed first. autoDispose ties the timer to the widget's lifecycle.
     */
    override fun onApplyStart(applyId: Long) {

        if (!LiveConfigSettingKeys.LINK_INTERACT_AUDIENCE_OPT_ENABLE.value) {
            return
        }

        // reject the applicant when the apply has not been handled in time
        val timer = (Observable.timer(LiveConfigSettingKeys.LIVE_INTERACT_TIME_OUT.value.toLong(), TimeUnit.SECONDS)
                .`as`(autoDispose()) as AutoDisposeObservable<Long>).subscribe(Consumer<Long> {
                    val user = presenter.getUser(applyId)
                    user?.let {
                        linkManager.rejectUser(it.id, it.secUid)
                    }
                    // Removes the timer's own entry once it has fired.
                    disposables.remove(applyId)
                })

        disposables[applyId] = timer
        compositeDisposable.add(timer)
    }

    override fun onApplySuccess(applyId: Long, result: LinkApplyResult) {
        // nothing
    }

    override fun onApplyError(applyId: Long, e: Throwable) {
        // nothing
    }

    /**
     * A failed reply ends the link through finishLink.
     */
    override fun onReplyFailed(applyId: Long, e: Exception) {
        finishLink(interactId)
    }

    /**
     * Sets the turn-off-engine flag to false before ending the link.
     */
    final override fun onLeaveFailed(applyId: Long, e: Exception) {
        dataCenter?.put("cmd_audience_turn_off_engine", false)
        finishLink(interactId)
    }

    final override fun onPlayError(e: Throwable) {
        SessionStats.getInstance().onValue(0)
        dataCenter.put("cmd_interact_state_change", InteractStateChangeEvent(8))
        EventBus.getInstance().post(IntHolder(1))
    }

    override fun onReplyError(applyId: Long, e: Throwable) {
        // nothing
    }

    /**
     * Drops queued users so they are not accepted later, logs the RTC state with the apply id and
     * publishes state 8.
     */
    override fun onJoinFailed(applyId: Long, e: Exception) {
        LiveLogger.error(VendorConfig.TAG, e)
        pendingUsers.clear()
        RtcStateLogger.log(rtcManager.state.toString(), 1, applyId.toInt())
        dataCenter?.put("cmd_interact_state_change", InteractStateChangeEvent(8))
    }

    /**
     * Once every stream has stopped, the link is finished.
     */
    final override fun onAllStreamsStopped() {
        finishLink(interactId)
    }

    /**
     * Accepts each queued user. Accepted users are collected into a set and removed after the
     * loop, because removing inside the for loop would throw ConcurrentModificationException.
     */
    final override fun onStreamStopped() {
        InteractEventReporter.reportInteractEvent("start engine success")
        val disposedUser = hashSetOf<User>()
        for (user in pendingUsers) {
            linkManager.acceptUser(user.id, user.secUid)
            disposedUser.add(user)
        }
        pendingUsers.removeAll(disposedUser)
    }

    /**
     * A running engine is stopped, and otherwise linkManager finishes the link for the given id.
     */
    fun finishLink(interactId: Int) {

        if (rtcManager.engineStarted) {
            rtcManager.stopEngine()
        } else {
            linkManager.finishLink(interactId)
        }
    }

    /**
     * If the engine is off, the user is queued and the link started, and onStreamStopped accepts
     * them later. If it is on, the user is accepted at once.
     */
    fun handleUserJoin(user: User) {
        if (!rtcManager.engineStarted) {
            pendingUsers.add(user)
            linkManager.startLink()
            return
        }

        linkManager.acceptUser(user.id, user.secUid)
    }

    final override fun setRoomListener(listener: RoomLinkListener) {
        roomListener = listener
    }

    /**
     * Forwards time updates only after setRoomListener has supplied a listener and drops them
     * until then.
     */
    final override fun onTimeUpdate(currentTime: Long, totalTime: Long) {
        roomListener?.onTimeUpdate(currentTime, totalTime)
    }
}
