/*
 * Drives the in-room PK flow: it listens to the data center key cmd_inroompk_state_change and to
 * battle and link-mic messages, and reacts by calling the link and PK APIs and updating the view.
 * A state of 1 triggers joinChannel, whose success posts state 0 back through the same key and
 * arms a 20-second timer; a successful syncBattleStats cancels that timer. Battle info messages
 * fill LinkCrossRoomDataHolder, and a later link message of type 106 for the same channel opens
 * the battle. Each method first asks PatchProxy and skips its own body when the call is reported
 * as supported.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.inroompk

import android.os.SystemClock
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.utils.DataCenterHelper
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder
import com.bytedance.android.live.liveinteract.api.log.LiveInteractLogger
import com.bytedance.android.live.liveinteract.chatroom.chatroom.api.LinkPKApi
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.InteractState
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.EventParams
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.chatroom.presenter.BasePresenter
import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget
import com.bytedance.android.livesdk.message.model.BattleInfoMessage
import com.bytedance.android.livesdk.message.model.LinkMessage2
import com.bytedance.android.livesdkapi.depend.message.MessageType
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import com.bytedance.ies.sdk.widgets.KVData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * Acts as both a KVData observer and a message listener, so the data center and the message
 * manager both call back into this one object through onChanged and onMessage.
 */
class LinkInRoomPresenter : BasePresenter<LinkInRoomPresenter.IView>(), Observer<KVData>, OnMessageListener {
    /**
     * Handle of the join timeout timer started in joinChannel. It stays null until the first
     * successful join, and syncBattleStats disposes it on success.
     */
    var timerDisposable: Disposable? = null
    /**
     * Captured once at construction. The battle fields written here by onMessage and
     * syncBattleStats are read back by the open-battle check and the event logs.
     */
    val roomDataHolder: LinkCrossRoomDataHolder = LinkCrossRoomDataHolder.inst()

    /**
     * Implemented by the widget. Because getPkPanel may return null, each caller here skips the
     * panel update in that case.
     */
    interface IView : IWidget {
        fun showPkEntry()
        fun isBattleActive(): Boolean
        fun stopBattle()
        fun getPkPanel(): LinkInRoomWidget.PkPanel?
        fun showError(tr: Throwable?)
    }

    /**
     * Read from the data_room key on first access and then cached. If dataCenter is null at that
     * moment, the null result is cached too, and later room data is never picked up.
     */
    private val currentRoom: Room? by lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 11218)
        if (result.isSupported) {
            return@lazy result.result as Room?
        }
        dataCenter?.get("data_room") as Room?
    }
    /**
     * Cached after first access. It is false when dataCenter is null or getRoomContext returns
     * null.
     */
    private val pkEnabled: Boolean by lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 11217)
        if (result.isSupported) {
            return@lazy result.result as Boolean
        }
        dataCenter?.let { it ->
            return@lazy DataCenterHelper.getRoomContext(it)?.isPkEnabled ?: false
        } ?: return@lazy false
    }

    /**
     * Returns the patched value when PatchProxy handles the call, otherwise the cached pkEnabled.
     */
    private fun isPkEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 11227)
        return if (result.isSupported) {
            result.result as Boolean
        } else pkEnabled
    }

    val room: Room?
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 11230)
            return if (result.isSupported) {
                result.result as Room?
            } else currentRoom
        }

    /**
     * Subscribes to the state key and to LINK_MIC_BATTLE and LINK_MIC messages. The data center
     * observer added here is removed in onUnload through removeObserver(this).
     */
    override fun onLoad(view: IView) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 11221).isSupported) {
            return
        }
        super.onLoad(view)
        dataCenter?.observeForever("cmd_inroompk_state_change", this)
        messageManager.addMessageListener(MessageType.LINK_MIC_BATTLE.intType, this)
        messageManager.addMessageListener(MessageType.LINK_MIC.intType, this)
    }

    override fun onUnload() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 11225).isSupported) {
            return
        }
        dataCenter?.removeObserver(this)
        super.onUnload()
    }

    /**
     * Joins the channel stored in roomDataHolder. On success it posts InteractState(0), which this
     * presenter receives in onChanged and turns into pkPanel stage 16, then it arms a 20-second
     * timeout handled by JoinTimerConsumer.
     */
    fun joinChannel() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 11229).isSupported) {
            return
        }
        (ApiServiceProvider.getInstance().getService(LinkApi::class.java)
                .joinChannelV3(roomDataHolder.channelId)
                .`as`(autoDispose<ApiResponse2<Void>>()))
                .subscribe({ void ->
                    if (PatchProxy.proxy(arrayOf<Any?>(void), this, changeQuickRedirect, false, 11215).isSupported) {
                        return@subscribe
                    }
                    dataCenter?.put("cmd_inroompk_state_change", InteractState(0))

                    // Timeout for the join request; errors of the timer are ignored
                    timerDisposable = Observable.timer(20, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .`as`(autoDisposeOnDetach())
                            .subscribe(JoinTimerConsumer(this), Consumer<Throwable> { })
                }) { throwable ->
                    if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 11216).isSupported) {
                        return@subscribe
                    }
                    // In chiji mode the match status is reset to 0 before the shared error
                    // handling, here and in the other failure paths.
                    if (LinkCrossRoomDataHolder.inst().isChijiMode) {
                        dataCenter?.put("cmd_chiji_match_status", 0)
                    }
                    handleError(throwable)
                }
    }

    /**
     * Fetches battle stats for channelId using the room owner's id (0 when unknown) and secUid,
     * then copies theme, channel, battle id and mode into roomDataHolder. A missing battle id or
     * mode becomes 0.
     */
    fun syncBattleStats(channelId: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(channelId), this, changeQuickRedirect, false, 11226).isSupported) {
            return
        }
        // Start time for the latency passed to logBattleStatsSuccess.
        val uptimeMillis = SystemClock.uptimeMillis()
        (ApiServiceProvider.getInstance().getService(LinkPKApi::class.java)
                .battleStats(channelId, room?.owner?.id ?: 0, room?.owner?.secUid)
                .`as`(autoDispose())).subscribe({ apiResponse ->
                    if (PatchProxy.proxy(arrayOf<Any?>(apiResponse), this, changeQuickRedirect, false, 11210).isSupported) {
                        return@subscribe
                    }
                    LiveInteractLogger.logBattleStatsSuccess(SystemClock.uptimeMillis() - uptimeMillis)
                    roomDataHolder.theme = apiResponse?.data?.battleSettings?.theme
                    roomDataHolder.channelId = channelId
                    roomDataHolder.battleId = apiResponse?.data?.battleSettings?.battleId ?: 0
                    roomDataHolder.battleMode = apiResponse?.data?.battleSettings?.mode ?: 0
                    // Picks the first anchor whose idStr differs from the owner's as the guest,
                    // and u stops later matches from overwriting it. Example: anchors [owner, A,
                    // B] set guestUser to A.
                    apiResponse?.data?.anchors?.let { it ->
                        var u: User? = null
                        for (user in it) {
                            if (!TextUtils.equals(user.idStr, room?.owner?.idStr) && u == null) {
                                roomDataHolder.guestUser = user
                                u = user
                            }
                        }
                    }
                    // Writes the requested channelId into the response's own battle settings
                    // object.
                    apiResponse?.data?.battleSettings?.channelId = channelId

                    // A successful sync cancels the join timeout armed in joinChannel if it is
                    // still running.
                    if (timerDisposable?.isDisposed != true) timerDisposable?.dispose()
                }) { throwable ->
                    if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 11211).isSupported) {
                        return@subscribe
                    }
                    if (LinkCrossRoomDataHolder.inst().isChijiMode) {
                        dataCenter?.put("cmd_chiji_match_status", 0)
                    }
                    LiveInteractLogger.logBattleStatsFailure(throwable)
                }
    }

    /**
     * Acts only on the cmd_inroompk_state_change key carrying an InteractState value; every other
     * key or value is ignored.
     */
    override fun onChanged(kvData: KVData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(kvData), this, changeQuickRedirect, false, 11224).isSupported) {
            return
        }
        val key = kvData?.key ?: return
        // The hash match is confirmed by the string comparison below, so another key with the same
        // hash does nothing.
        when (key.hashCode()) {
            204814877 -> if (key == "cmd_inroompk_state_change") {
                val it = kvData?.getData<Any>()
                if (it is InteractState) {
                    when (it.state) {
                        0 -> {
                            val pkPanel = getView().getPkPanel()
                            if (pkPanel != null) {
                                pkPanel.onStageChanged(16)
                            }
                        }
                        // State 1 starts joinChannel only when PK is enabled for the room.
                        1 -> {
                            if (isPkEnabled()) joinChannel()
                        }
                        2 -> {
                            val pkPanel2 = getView().getPkPanel()
                            if (pkPanel2 != null) {
                                pkPanel2.onStageChanged(0)
                            }
                        }
                        // State 3 stops an active battle. Otherwise, outside chiji mode, the PK
                        // entry is shown only while the panel is at stage 0.
                        3 -> {
                            if (getView().isBattleActive()) {
                                getView().stopBattle()
                            } else if (!LinkCrossRoomDataHolder.inst().isChijiMode && getView() != null) {
                                val pkPanel3 = getView().getPkPanel()
                                if (pkPanel3 != null && pkPanel3.stage == 0) {
                                    getView().showPkEntry()
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Battle info messages update roomDataHolder, and qualifying link messages open the battle.
     */
    override fun onMessage(iMessage: IMessage) {
        if (PatchProxy.proxy(arrayOf<Any>(iMessage), this, changeQuickRedirect, false, 11223).isSupported) {
            return
        }
        if (iMessage is BattleInfoMessage) {
            roomDataHolder.battleId = iMessage.battleInfo.battleId
            roomDataHolder.startTime = iMessage.battleInfo.startTime
            roomDataHolder.inviteType = iMessage.battleInfo.inviteType
            roomDataHolder.duration = iMessage.battleInfo.duration.toInt()
            roomDataHolder.channelId = iMessage.battleInfo.channelId
            // Status 2 marks the battle as matched. The matchType 2 set here is one of the
            // conditions the link-message branch needs before it opens the battle.
            if (iMessage.battleInfo.status == 2L) {
                roomDataHolder.theme = iMessage.battleInfo.theme
                roomDataHolder.matchType = 2
                syncBattleStats(roomDataHolder.channelId)
                roomDataHolder.connectionStartTime = java.lang.System.currentTimeMillis()
                if (isPkEnabled()) {
                    val eventParams = EventParams()
                    // When the current room's id equals the channel id, the owner is logged as
                    // inviter and the guest as invitee; otherwise the roles swap. Example: room id
                    // 100 with channelId 100 makes the owner the inviter.
                    if (room != null && room?.id == roomDataHolder.channelId) {
                        eventParams.setInviterId(room?.owner?.id ?: 0).setInviteeId(roomDataHolder.guestUserId)
                    } else {
                        eventParams.setInviterId(roomDataHolder.guestUserId)
                                .setInviteeId(room?.owner?.id ?: 0)
                    }
                    eventParams.setRandomMatch(roomDataHolder.isRandomMatch)
                    roomDataHolder.connectionStartTime = java.lang.System.currentTimeMillis()
                    EventTracker.getInstance().sendLog("connection_success", eventParams, LinkCrossRoomDataHolder.inst().getLogParams(), Room::class.java)
                } else {
                    EventTracker.getInstance().sendLog("pk_transform", ReportBuilder().setEventBelong("live_function").setEventPage("live_detail"), roomDataHolder.getLogParams(), Room::class.java)
                }
            }
        } else if (iMessage is LinkMessage2) {
            // Opens the battle only when it is not open yet, the message's channel matches
            // roomDataHolder, PK is enabled and matchType is 2.
            if (iMessage.messageType == 106 && !roomDataHolder.isBattleOpened && roomDataHolder.channelId == iMessage.channelId && isPkEnabled() && roomDataHolder.matchType == 2) {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 11228).isSupported) {
                    return
                }
                // Start time for the latency passed to logOpenBattleSuccess.
                val uptimeMillis = SystemClock.uptimeMillis()
                (ApiServiceProvider.getInstance().getService(LinkPKApi::class.java)
                        .openBattle(roomDataHolder.channelId, roomDataHolder.inviteType, roomDataHolder.matchType, roomDataHolder.duration)
                        .`as`(autoDispose())).subscribe({ voidApiResponse ->
                            if (PatchProxy.proxy(arrayOf<Any?>(voidApiResponse), this, changeQuickRedirect, false, 11219).isSupported) {
                                return@subscribe
                            }
                            LiveInteractLogger.logOpenBattleSuccess(SystemClock.uptimeMillis() - uptimeMillis)
                            // Records the success under cmd_log_link in the shared holder.
                            roomDataHolder.put("cmd_log_link", "OPEN_BATTLE_SUCCEED")
                        }) { throwable ->
                            if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 11220).isSupported) {
                                return@subscribe
                            }
                            if (LinkCrossRoomDataHolder.inst().isChijiMode) {
                                dataCenter?.put("cmd_chiji_match_status", 0)
                            }
                            handleError(throwable)
                            LiveInteractLogger.logOpenBattleFailure(throwable)
                        }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
