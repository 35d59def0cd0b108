/*
 * Runs the live room's popular-card indicator as a two-state machine: Hidden, or Countdown with an
 * end time. onAttach feeds the machine from two sources, pushed popular-card messages and a
 * one-time network query, and either one can call setState with Countdown. onStateChanged then
 * schedules the return to Hidden at that end time. A click opens a web page with the room, anchor
 * and user ids and logs a tracking event.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.shortterm

import android.net.Uri
import android.view.View
import com.bytedance.android.live.base.model.Extra
import com.bytedance.android.live.core.rxutils.RxUtil
import com.bytedance.android.live.core.utils.DisplayUtils
import com.bytedance.android.live.network.response.BaseResponse2
import com.bytedance.android.livesdk.TTLiveSDKContext
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.chatroom.api.RoomRetrofitApi
import com.bytedance.android.livesdk.chatroom.event.WebDialogEvent
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework.AnimatedIndicator
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework.BadgeViewContract
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework.ShortTermIndicatorController
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.eventbus.EventBus
import com.bytedance.android.livesdk.message.model.PopularCardMessage
import com.bytedance.android.livesdk.rank.model.RankCardResponse
import com.bytedance.android.livesdk.services.AppDependenciesImpl
import com.bytedance.android.livesdkapi.depend.message.MessageType
import com.bytedance.android.livesdkapi.depend.model.live.InteractElements
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.ss.android.common.util.UrlBuilder
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

/**
 * The indicator starts Hidden and registers under the popular-card type id from InteractElements.
 */
class PopularCardViewModule :
    ShortTermIndicatorController<PopularCardViewModule.CardState>(
        CardState.Hidden,
        InteractElements.LuckyBoxType.PopularCard.typeId
    ) {
    companion object {
    }

    /**
     * Countdown stores the end time exactly as the message or query supplied it; only
     * onStateChanged converts it.
     */
    sealed class CardState {
        object Hidden : CardState() {
        }

        class Countdown constructor(@JvmField val endTime: Long) : CardState() {
        }
    }

    private fun popularCardUrl(): String {
        return LiveConfigSettingKeys.LIVE_POPULARITY_CARD_URL.getValue()
    }

    public open override fun createEntryView(
        state: PopularCardViewModule.CardState,
        nextState: PopularCardViewModule.CardState?
    ): View? {
        // Only a transition out of Countdown yields the larger entry icon. Countdown to Hidden
        // returns a view; Countdown to Countdown, or any Hidden state, returns null.
        return if (state is CardState.Countdown && nextState !is CardState.Countdown) {
            this.createIcon(2130845497, 80.0F, 96.0F)
        } else null
    }

    public open override fun createStateView(state: PopularCardViewModule.CardState): BadgeViewContract? {
        // Hidden has no badge. Countdown wraps a smaller icon in an AnimatedIndicator, inset 9 dp
        // from the right and 6 dp from the top.
        return if (state is CardState.Countdown) {
            val indicator: AnimatedIndicator = AnimatedIndicator(this.getContext())
            indicator.contentView = this.createIcon(2130845496, 26.0F, 32.0F)
            indicator.contentRightMargin = DisplayUtils.dpToPxInt(9)
            indicator.contentTopMargin = DisplayUtils.dpToPxInt(6)
            indicator as BadgeViewContract
        } else null
    }

    public open override fun onIndicatorClicked() {
        // An empty configured URL turns the click into a no-op, and no tracking event is logged.
        if (this.popularCardUrl().isEmpty()) {
            return
        }
        val urlBuilder: UrlBuilder = UrlBuilder(this.popularCardUrl())
        // The room value must be a non-null Room here, or the cast throws.
        urlBuilder.addParam("anchor_id", (this.getDataContext().room.value as Room).ownerUserId)
        urlBuilder.addParam("room_id", (this.getDataContext().room.value as Room).getId())
        urlBuilder.addParam("user_id", TTLiveSDKContext.getHostService().user().currentUserId)
        val event: WebDialogEvent = WebDialogEvent(Uri.parse(urlBuilder.build()), "", 17, 280, 253, 2)
        event.showMask = false
        EventBus.getInstance().post(event)
        val tracker: EventTracker = EventTracker.getInstance()
        val params = mapOf(
            "room_id" to (this.getDataContext().room.value as Room).getIdStr(),
            "anchor_id" to (this.getDataContext().room.value as Room).ownerUserId.toString()
        )
        tracker.logEvent("popular_card_icon_click", params)
    }

    public open override fun onStateChanged(
        prevState: PopularCardViewModule.CardState?,
        curState: PopularCardViewModule.CardState,
        entry: BadgeViewContract?
    ) {
        // Only entering Countdown schedules the return to Hidden. The delay is the end time in
        // milliseconds minus now: for example, endTime 1000 at 999000 ms gives a delay of 1000 ms.
        if (curState is CardState.Countdown) {
            // endTime is given in seconds
            this.startCountdown(curState.endTime * 1000L - System.currentTimeMillis(), CardState.Hidden)
        }
    }

    public open override fun onAttach() {
        val listener: (IMessage) -> Unit = { msg ->
            if (msg is PopularCardMessage) {
                // Only a card with status 0 starts the countdown; a null card info or any other
                // status leaves the state unchanged.
                val cardInfo = msg.popularCardInfo
                if (cardInfo != null && cardInfo.status == 0) {
                    this.setState(CardState.Countdown(cardInfo.endTime))
                }
            }
        }
        // One adapter instance, so the listener that was added is the one removed
        val messageListener = MessageListenerAdapter(listener)
        // If the message manager is absent, no listener is added and the removal action does
        // nothing.
        val manager = this.getDataContext().messageManager.value
        manager?.addMessageListener(MessageType.POPULAR_CARD_MESSAGE.getIntType(), messageListener)
        // Wrapping the removal in a disposable ties the listener's lifetime to the controller's
        // subscriptions.
        val disposable = Disposables.fromAction { manager?.removeMessageListener(messageListener) }
        this.addSubscription(disposable)

        val roomId = (this.getDataContext().room.value as Room).getId()
        val ownerUserId = (this.getDataContext().room.value as Room).ownerUserId
        // A zero room id or owner id skips the initial query, so only pushed messages can drive
        // the state.
        if (roomId == 0L || ownerUserId == 0L) {
            return
        }
        // The query runs on the io scheduler and delivers its result on the main thread, where
        // setState is called.
        val observable = AppDependenciesImpl.getInstance().getNetworkClient().create(RoomRetrofitApi::class.java)
            .queryPopularCardInfo(roomId, ownerUserId, 0L, 1L)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val queryDisposable = RxUtil.subscribeWithTag(observable, "PopularCardIconModel") { response: BaseResponse2<RankCardResponse, Extra>? ->
            val cards = response?.data?.cards
            // Only the first card is checked, and only status 1 sets Countdown. A null response,
            // an empty list or a null first card leaves the state as it is.
            if (cards != null && cards.isNotEmpty() && cards[0] != null) {
                if (cards[0].status == 1) {
                    val cardInfo = cards[0]
                    this.setState(CardState.Countdown(cardInfo.endTime))
                }
            }
        }
        // Registering the query's disposable lets it be cancelled together with the message
        // listener.
        this.addSubscription(queryDisposable)
    }
}
