/*
 * Runs the chiji countdown and the automatic battle invite for an in-room PK. Auto-match results
 * arrive through ChijiListener.onAutoMatch. That method either publishes a match status of 0 to
 * the DataCenter or fills the shared LinkCrossRoomDataHolder and sends an invite through LinkApi.
 * The invite's success and failure consumers then record the vendor and channel, or reset the
 * holder, and log the outcome. The presenter's remainingMillis, stage and timer are written by
 * ChijiCountDownTimer and read by isReplyCountingDown and isReplyTimeUp. When the countdown ends
 * in stage 1 and the DataCenter chiji state allows a start, the widget is asked to match as host.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.inroompk

import android.os.CountDownTimer
import com.bytedance.android.live.base.exception.ApiException
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder
import com.bytedance.android.live.liveinteract.api.data.LinkAutoMatchModel
import com.bytedance.android.live.liveinteract.api.model.state.vendor.VendorConfig
import com.bytedance.android.live.liveinteract.api.log.LinkEventReporter
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.InteractState
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.livesdk.analytics.RoomJsonProvider
import com.bytedance.android.livesdk.chatroom.interact.model.PkInviteResult
import com.bytedance.android.livesdk.chatroom.model.linkmic.LinkReplyResult as LinkReplyData
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.ObservableConverter
import io.reactivex.functions.Consumer

/**
 * Presenter for link chiji.
 */
class LinkChijiPresenter(private val widget: LinkChijiWidget) {

    /**
     * Process-wide singleton shared with the consumers below, which fill it on success and reset
     * it on failure.
     */
    val dataHolder: LinkCrossRoomDataHolder = LinkCrossRoomDataHolder.inst()
    var timer: ChijiCountDownTimer? = null
    var stage: Int = 0
    /**
     * Read from the widget on first access and cached after that, so a null seen then stays null.
     */
    val dataCenter: DataCenter? by lazy {
        widget.dataCenter
    }

    /**
     * Mirrors the timer: set on every tick and set to 0 on finish. Its starting value of 0 keeps
     * isReplyCountingDown false until a timer has ticked.
     */
    var remainingMillis = 0L

    fun <T> autoDisposeConverter(): ObservableConverter<T, AutoDisposeObservable<T>> = widget.autoDispose()

    val room: Room?
        get() = widget.room

    val isReady: Boolean
        get() {
            // Without a DataCenter the result is null, and the == true check below turns that into
            // false.
            val chijiState = dataCenter?.get("data_pk_chiji_state", ChijiState())
            return chijiState?.isAbleToStart == true
        }

    // Chiji stage 3 while the reply countdown is still running.
    val isReplyCountingDown: Boolean
        get() {
            val chijiStage = dataCenter?.get("data_pk_chiji_stage", 0)
            // All three must hold. For example, stage key 3 with 4000 ms left and a timer set
            // gives true, while a timer kept after finishing gives false because remainingMillis
            // is then 0.
            return chijiStage == 3 && remainingMillis > 0 && timer != null
        }

    // Chiji stage 3 after the reply countdown ran out while still waiting in stage 1.
    val isReplyTimeUp: Boolean
        get() {
            val chijiStage = dataCenter?.get("data_pk_chiji_stage", 0)
            // For example, stage key 3 after onFinish (remainingMillis 0) with stage 1 gives true.
            // Once onFinish has started a match it sets stage to 0, so this then reads false.
            return chijiStage == 3 && remainingMillis == 0L && stage == 1
        }

    private fun startMatch(fromHost: Boolean) {
        widget.startMatch(fromHost)
    }

    /**
     * Ticks once per second and copies the time left into the presenter on each tick.
     */
    inner class ChijiCountDownTimer(private val target_stage: Int, millis_remain: Long, interval: Long) : CountDownTimer(millis_remain, 1000L) {

        override fun onFinish() {
            remainingMillis = 0
            // A match starts only if the countdown ends while still in stage 1 and the chiji state
            // allows a start. Resetting stage afterwards stops a second start from this path.
            if ((stage == 1) && isReady) {
                startMatch(fromHost = true)
                stage = 0
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            remainingMillis = millisUntilFinished
        }
    }

    class ChijiListener(private val presenter: LinkChijiPresenter) : LinkChijiWidget.Listener {

        /**
         * Only clears the matching flag. No DataCenter status is published here.
         */
        override fun onCancel() {
            LinkCrossRoomDataHolder.inst().chijiMatching = false
        }

        override fun onAutoMatch(model: LinkAutoMatchModel) {
            presenter.apply {
                // If the rival room, its owner or the own room is missing, no invite is sent. A
                // status of 0 is published only while matching is in progress.
                if (model.rivalRoom == null || model.rivalRoom.owner == null || room == null) {
                    if (LinkCrossRoomDataHolder.inst().chijiMatching) {
                        dataCenter?.put("cmd_chiji_match_status", 0)
                    }
                } else {
                    // These fields are filled before the invite so later readers, such as
                    // LinkEventReporter via battleTitle, see this battle's values.
                    dataHolder.apply {
                        battleType = 300
                        battleTitle = "\u793c\u7269PK" // 礼物PK
                        rivalUserId = model.rivalRoom.owner.id
                    }
                    // The request is bound to the widget lifecycle through autoDispose. Success
                    // goes to the shared stateless consumer, and failure gets the presenter and
                    // model so it can clear status and log the rival room.
                    ApiServiceProvider.inst().getService(LinkApi::class.java).inviteWithBattleOn(
                        4,
                        VendorConfig.VENDOR,
                        model.rivalRoom.id,
                        room?.id ?: 0L,
                        "\u793c\u7269PK",
                        15,
                        LinkCrossRoomDataHolder.inst().battleMode,
                        0,
                        1,
                        model.rivalRoom.owner.secUid)
                        .`as`(autoDisposeConverter())
                        .subscribe(InviteSucceedConsumer.INSTANCE, InviteFailedConsumer(presenter, model))
                }
            }
        }
    }

    class InviteFailedConsumer(private val presenter: LinkChijiPresenter, private val autoMatchModel: LinkAutoMatchModel) : Consumer<Throwable> {
        /**
         * The match status is cleared before reset() wipes the battle fields set in onAutoMatch.
         */
        override fun accept(throwable: Throwable?) {
            if (LinkCrossRoomDataHolder.inst().chijiMatching) {
                presenter.dataCenter?.put("cmd_chiji_match_status", 0)
            }
            LinkCrossRoomDataHolder.inst().reset()

            val report_data = HashMap<String, Any?>()
            report_data["event_name"] = "INVITE_BATTLE_FAILED"
            report_data["target_room_id"] = autoMatchModel.rivalRoom.id
            RoomJsonProvider.getInstance().log("ttlive_pk", report_data)
        }
    }

    /**
     * Keeps no state, so one shared INSTANCE serves every invite.
     */
    class InviteSucceedConsumer : Consumer<ApiResponse2<PkInviteResult>> {
        override fun accept(response: ApiResponse2<PkInviteResult>) {
            LinkCrossRoomDataHolder.inst().apply {
                vendor = response.data.vendor
                channelId = response.data.channelId
            }

            val report_data = HashMap<String, Any?>()
            report_data["event_name"] = "INVITE_BATTLE_SUCCEED"
            report_data["vendor"] = response.data.vendor
            report_data["channel_id"] = response.data.channelId
            RoomJsonProvider.getInstance().log("ttlive_pk", report_data)
        }

        companion object {
            val INSTANCE = InviteSucceedConsumer()
        }
    }

    /**
     * Stores the reply's access key, link mic id and confluence type in the data holder, then
     * signals a state change. channelId and stage are used only for logging.
     */
    class ReplySucceedConsumer(private val presenter: LinkChijiPresenter, private val channelId: Long, private val stage: Int) : Consumer<ApiResponse2<LinkReplyData>> {
        override fun accept(response: ApiResponse2<LinkReplyData>) {
            val data = response.data
            presenter.apply {
                dataHolder.accessKey = data.accessKey
                dataHolder.linkMicId = data.linkMicId.toString()
                dataHolder.confluenceType = data.confluenceType
                // Published after the holder fields are set, so observers reacting to the state
                // change can read them.
                dataCenter?.put("cmd_inroompk_state_change", InteractState(1))
            }

            val report_data = HashMap<String, Any?>()
            report_data["event_name"] = "REPLY_SUCCEED"
            report_data["content"] = data
            report_data["accesskey"] = data.accessKey
            report_data["link_mic_id"] = data.linkMicId
            report_data["confluence_type"] = response.data.confluenceType
            report_data["channel_id"] = channelId
            RoomJsonProvider.getInstance().log("ttlive_pk", report_data)

            LinkEventReporter.report(presenter.dataHolder.battleTitle, stage.toString(), response.toString())
        }
    }

    /**
     * Like InviteFailedConsumer, but it resets through presenter.dataHolder, which is the same
     * singleton, and logs nothing.
     */
    class ChijiMatchErrorConsumer(private val presenter: LinkChijiPresenter) : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            if (LinkCrossRoomDataHolder.inst().chijiMatching) {
                presenter.dataCenter?.put("cmd_chiji_match_status", 0)
            }
            if (throwable is ApiException) {
                throwable.errorCode
            }
            presenter.dataHolder.reset()
        }
    }
}
