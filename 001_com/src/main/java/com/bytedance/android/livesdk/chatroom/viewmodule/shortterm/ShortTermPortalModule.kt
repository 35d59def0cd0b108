/*
 * Runs the portal indicator of a live room by turning PortalState values from a PortalViewModel
 * into badge views, entry views, click actions and server pings. onAttach subscribes to the view
 * model's state stream, feeds each state into updateState, registers for portal messages and
 * resumes an invitation left in the companion by an earlier instance. An incoming invitation
 * message is posted as InvitationState, and a WAIT_REWARD ping can promote it to RewardState. Each
 * state change also writes data_allow_send_portal_gift into the DataCenter. onIndicatorClicked,
 * startInvitationPing and onMessage read the lateinit viewModel unchecked, so they depend on
 * onAttach having assigned it.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.shortterm

import android.view.View
import android.widget.TextView
import com.bytedance.android.live.core.rxutils.RxUtils
import com.bytedance.android.live.core.utils.dpToPxInt
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.livesdk.LiveDialogFragment
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.api.PortalApi
import com.bytedance.android.livesdk.chatroom.helper.OfficialChannelInfo
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework.ShortTermIndicatorController
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework.BadgeViewContract
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework.AnimatedIndicator
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework.IconBadgeView
import com.bytedance.android.livesdk.chatroom.model.PortalState
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.analytics.RoomJsonProvider
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.message.model.PortalMessage
import com.bytedance.android.livesdk.schema.AbstractSchemeHandler
import com.bytedance.android.livesdk.utils.formatDuration
import com.bytedance.android.livesdk.viewmodel.PortalViewModel
import com.bytedance.android.livesdkapi.depend.message.MessageType
import com.bytedance.android.livesdkapi.depend.model.live.InteractElements
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import kotlin.Pair

/**
 * Starts the base controller in the idle state under the portal lucky-box type id; dataCenter
 * supplies data_from_portal_id and receives the send-gift flag.
 */
class ShortTermPortalModule(
    private val dataCenter: DataCenter
) : ShortTermIndicatorController<PortalState>(
    PortalState.IdleState.initial,
    InteractElements.LuckyBoxType.PortalLuckyBox.typeId
), OnMessageListener {

    /**
     * Kept in the companion so it outlives one instance: onStateChanged stores each shown
     * invitation here, and onAttach clears it and resumes it only when its portalId matches.
     */
    companion object {
        // 暂存尚未处理的invitation，在下次onAttach时取出处理。
        private var pendingInvitation: PortalState.InvitationState? =
            null
    }

    /**
     * Assigned only in onAttach, and only when the data context holds a PortalViewModel.
     */
    private lateinit var viewModel: PortalViewModel


    /**
     * Turns a countdown pair into label text from its first element alone; the second element is
     * ignored.
     */
    private object CountdownFormatter : Function<Pair<Long, Long>, String> {
        override fun apply(p: Pair<Long, Long>): String {
            return p.first.formatDuration()
        }
    }

    /**
     * Same mapping as CountdownFormatter, used for invitation labels.
     */
    private object CountdownLabelMapper : Function<Pair<Long, Long>, String> {
        override fun apply(p: Pair<Long, Long>): String {
            return p.first.formatDuration()
        }
    }

    /**
     * Same mapping again, used for the open-packet label.
     */
    private object CountdownChangeMapper : Function<Pair<Long, Long>, String> {
        override fun apply(p: Pair<Long, Long>): String {
            return p.first.formatDuration()
        }
    }

    /**
     * Invitation and reward share the gift icon and open packet uses the open icon, each offset
     * 10dp right and 6dp top; any other state gets no badge view.
     */
    override fun createStateView(indicatorType: PortalState): BadgeViewContract? {
        return when (indicatorType) {
            is PortalState.InvitationState, is PortalState.RewardState -> {
                AnimatedIndicator(
                    context
                ).apply {
                    contentView = createIcon(
                        R.drawable.live_pull_room_gift_icon,
                        26F,
                        36.toFloat()
                    )
                    contentRightMargin = 10.dpToPxInt()
                    contentTopMargin = 6.dpToPxInt()
                }
            }
            //打开红包
            is PortalState.OpenPacketState -> AnimatedIndicator(
                context
            ).apply {
                contentView = createIcon(R.drawable.live_pull_open_gift_icon, 26F, 36.toFloat())
                contentRightMargin = 10.dpToPxInt()
                contentTopMargin = 6.dpToPxInt()
            }
            else -> null
        }
    }

    /**
     * An entry view appears only on the step from IdleState to UserState; any other pair of states
     * returns null, and a missing user shows a blank name.
     */
    override fun createEntryView(curState: PortalState, prevState: PortalState?): View? {
        return if (curState is PortalState.UserState && prevState is PortalState.IdleState) {
            inflateView(R.layout.live_portal_invitation_layout).apply {
                findViewById<TextView>(R.id.tv_user_name).text = curState.user?.nickName ?: ""
            }
        } else null
    }

    override fun onIndicatorClicked() {
        val url = when (val curState = viewModel.currentState) {
            is PortalState.InvitationState -> {
                // The click is logged with the invitation's room, user and anchor ids before the
                // CLICK_INVITATION ping is sent.
                EventTracker.get().sendLog(
                    "invitation_click", mapOf(
                        "from_room_id" to curState.roomId.toString(),
                        "from_user_id" to curState.user?.id.toString(),
                        "from_anchor_id" to curState.anchor?.id.toString()
                    ), ReportBuilder::class.java, Room::class.java
                )

                //点击红包埋点
                RxUtils.subscribeWithLog(
                ApiServiceProvider.getInstance().getService(PortalApi::class.java).ping(resetCountdown(), curState.portalId, PortalApi.PingType.CLICK_INVITATION),
                    "ttlive_portal"
                ) {
                    RoomJsonProvider.getInstance()
                        .debug("ttlive_portal", "CLICK_INVITATION ping success")
                }.bindState()
                // The ping runs asynchronously; the invitation URI is returned without waiting for
                // it.
                LiveConfigSettingKeys.PORTAL_INVITATION_URI.value
            }
            is PortalState.RewardState,//领取红包
            is PortalState.OpenPacketState -> {
                if (curState is PortalState.OpenPacketState) {
                    EventTracker.get().sendEvent("openpacket_click")
                }
                LiveConfigSettingKeys.PORTAL_REWARD_URI.value
            }
            else -> ""
        }

        // A failed cast to LiveDialogFragment or a failed redirect is caught and its stack trace
        // logged, so a click never throws out of the handler.
        try {
            AbstractSchemeHandler.redirect(context, OfficialChannelInfo.createWebDialog(dataContext, url) as LiveDialogFragment)


        } catch (t: Throwable) {
            RoomJsonProvider.getInstance().logStackTrace(5, t.stackTrace)
        }
    }

    // 等待奖励的ping，失败后每隔5秒重试，直到重试次数用完
    fun startInvitationPing(invitation: PortalState.InvitationState, retriesLeft: Int) {
        // Worked example: onAttach passes 5, so failures call again with 4, 3, 2, 1 and 0, which
        // is six requests at most, spaced 5 seconds apart; the call with 0 stops after its
        // failure.
        RoomJsonProvider.getInstance()
            .info("ttlive_portal", "initial ping, retriesLeft=$retriesLeft")
        ApiServiceProvider.getInstance().getService(PortalApi::class.java)
            .ping(resetCountdown(), invitation.portalId, PortalApi.PingType.WAIT_REWARD)
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                // A successful reply whose data is not valid changes nothing and is not retried.
                if (it.data.valid) {
                    // The reward state takes a fresh id and the server's countdown, and copies the
                    // lucky money id, user, anchor and portal id from the invitation.
                    viewModel.postState(
                        PortalState.RewardState(
                            PortalViewModel.nextId(),
                            it.data.luckyMoneyCountDown,
                            invitation.luckyMoneyId,
                            invitation.user,
                            invitation.anchor,
                            resetCountdown(),
                            invitation.portalId
                        )
                    )
                }
            }, {
                RoomJsonProvider.getInstance().logStackTrace(5, it.stackTrace)
                if (retriesLeft > 0) {
                    Observable.timer(5, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            startInvitationPing(invitation, retriesLeft - 1)
                        }.bindState()
                }
            }).bind()
    }

    override fun onStateChanged(
        prevState: PortalState?,
        curState: PortalState,
        indicator: BadgeViewContract?
    ) {
        // The label updates are only written when the indicator is an IconBadgeView; the gift flag
        // below is written on every state change, with or without an indicator.
        if (indicator is IconBadgeView) {
            when (curState) {
                //邀请
                is PortalState.InvitationState -> {
                    // The badge label follows every countdown emission while this state is bound.
                    viewModel.countDownChanges.map(CountdownLabelMapper).subscribe {
                        indicator.label = it
                    }.bindState()

                    // Stored so that a later onAttach can resume this invitation with a
                    // WAIT_REWARD ping.
                    pendingInvitation = curState
                    EventTracker.get().sendLog(
                        "invitation_show", mapOf(
                            "from_room_id" to curState.roomId.toString(),
                            "from_user_id" to curState.user?.id.toString(),
                            "from_anchor_id" to curState.anchor?.id.toString()
                        ), ReportBuilder::class.java, Room::class.java
                    )
                }
                //奖励
                is PortalState.RewardState -> {
                    viewModel.countDownChanges.map(CountdownFormatter).subscribe {
                        indicator.label = it
                    }.bindState()
                }
                //打开红包
                is PortalState.OpenPacketState -> {
                    // Only an AnimatedIndicator shakes; cancelAnimation is bound with the state
                    // subscriptions as a disposal action.
                    if (indicator is AnimatedIndicator) {
                        indicator.startShakeAnimation()
                        Disposables.fromAction { indicator.cancelAnimation() }.bindState()
                    }

                    viewModel.countDownChanges.map(CountdownChangeMapper).subscribe {
                        indicator.label = it
                    }.bindState()
                }
            }
        }

        // 处于邀请、奖励或打开红包状态时不允许发送portal礼物
        // Without a view model (onAttach stopped early) there is no portal state to follow.
        if (!::viewModel.isInitialized) return
        val currState = viewModel.currentState
        // For example, RewardState gives false and IdleState gives true, so gifts are blocked only
        // in the three portal states.
        val allowSendGift = !(currState is PortalState.InvitationState || currState is PortalState.RewardState || currState is PortalState.OpenPacketState)
        dataCenter.put("data_allow_send_portal_gift", allowSendGift)
    }

    /**
     * If no PortalViewModel is present, this returns before subscribing, registering for messages
     * or resuming an invitation.
     */
    override fun onAttach() {
        viewModel = dataContext.portalViewModel.value as? PortalViewModel ?: return

        // The second element of each emission is the new state; every update also hands a fresh
        // CompositeDisposable to the view model and binds it with that state.
        viewModel.stateChanged.subscribe {
            updateState(it.second)

            CompositeDisposable().apply {
                viewModel.attachDisposable(this)
            }.bindState()
        }.bind()

        val messageManager = dataContext.messageManager.value
        messageManager?.addMessageListener(
            MessageType.PORTAL_MESSAGE.intType,
            this
        )

        // Removal of the listener is bound here so that it runs when the module's bindings are
        // disposed.
        Disposables.fromAction {
            messageManager?.removeMessageListener(this)
        }.bind()

        kotlin.run {
            // Read and cleared together, so an invitation is resumed at most once, even when it is
            // dropped below.
            val invitation = pendingInvitation
            pendingInvitation = null

            if (invitation == null) {
                return@run
            }

            // With no stored entry the default 0L is compared, so an invitation from another
            // portal is dropped.
            val fromPortalId = dataCenter.get("data_from_portal_id", 0L)
            if (fromPortalId != invitation.portalId) {
                RoomJsonProvider.getInstance()
                    .warn("ttlive_portal", "invitation dropped, fromPortalId=$fromPortalId")
                return@run
            }

            // Five retries allow six WAIT_REWARD pings in total.
            startInvitationPing(invitation, 5)
            RoomJsonProvider.getInstance()
                .info("ttlive_portal", "invitation accepted, fromPortalId=$fromPortalId")
        }
    }

    /**
     * Returns the current room's id, which every ping and new portal state receives.
     */
    fun resetCountdown(): Long {
        return dataContext.room.value.id
    }

    /**
     * Only PortalMessage with an InvitationPayload is handled; other messages and payloads are
     * ignored.
     */
    override fun onMessage(message: IMessage?) {
        if (message !is PortalMessage) {
            return
        }

        when (val p = message.payload) {
            // 邀请事件
            is PortalMessage.InvitationPayload ->
                kotlin.run {
                    // The anchor never posts an invitation state; only viewers do.
                    if (dataContext.isAnchor.value) {
                        return@run
                    }

                    // A malformed payload that throws while the state is built or posted is logged
                    // and the message is skipped.
                    try {
                        viewModel.postState(
                            PortalState.InvitationState(
                                PortalViewModel.nextId(),
                                p.countDown,
                                p.luckyMoneyId,
                                p.sender,
                                p.anchor,
                                resetCountdown(),
                                message.portalId,
                                message.messageId
                            )
                        )
                    } catch (t: Throwable) {
                        RoomJsonProvider.getInstance()
                            .error("ttlive_portal", "illegal message structure: $t")
                    }
                }
        }
    }
}
