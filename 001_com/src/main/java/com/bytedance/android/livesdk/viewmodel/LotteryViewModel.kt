package com.bytedance.android.livesdk.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.bytedance.android.live.browser.jsbridge.event.AnchorSubmitSuccessEvent
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.message.model.LotteryEventMessage
import com.bytedance.android.livesdkapi.depend.message.MessageType
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

/**
 * The room's lottery state (the room context's lotteryViewModel): each lottery event message of
 * the room makes it wait for the message's draw (the message's times are the server's, in seconds)
 * or, with the draw past, idle; the anchor's lottery page saying that a lottery was submitted makes
 * it pending review until the room's next lottery message.
 */
class LotteryViewModel(private val messageManager: IMessageManager?) : ViewModel(), OnMessageListener {

    /** The current state and its changes. */
    val stateHolder = LotteryStateStore()

    /** [stateHolder] under the name the indicator reads. */
    val stateSource: LotteryStateStore
        get() = stateHolder

    private val disposables = CompositeDisposable()

    init {
        messageManager?.addMessageListener(MessageType.LOTTERY_EVENT.intType, this)
        disposables.add(EventBus.getInstance().register(AnchorSubmitSuccessEvent::class.java)
                .subscribe { stateHolder.state = LotteryReviewPending() })
    }

    override fun onMessage(message: IMessage?) {
        val lottery = message as? LotteryEventMessage ?: return
        val localNow = System.currentTimeMillis() / 1000
        val serverNow = if (lottery.lotteryCurrentTime > 0) lottery.lotteryCurrentTime else localNow
        val secondsLeft = lottery.lotteryDrawTime - serverNow
        stateHolder.state = if (secondsLeft > 0) {
            LotteryWaiting(lottery.lotteryId, localNow + secondsLeft, lottery.lotteryRulePageScheme)
        } else {
            LotteryIdle()
        }
    }

    override fun onCleared() {
        messageManager?.removeMessageListener(this)
        disposables.clear()
    }

    companion object {
        /** The lottery view model of [owner] (a room's screen), cleared with it. */
        @JvmStatic
        fun of(owner: ViewModelStoreOwner, messageManager: IMessageManager?): LotteryViewModel =
                ViewModelProvider(owner, object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(modelClass: Class<T>): T =
                            modelClass.cast(LotteryViewModel(messageManager))!!
                }).get(LotteryViewModel::class.java)
    }

    /** Holds the lottery's state; a subscriber to [stateChanges] gets the current one first. */
    class LotteryStateStore {
        private val states = BehaviorSubject.createDefault<ILotteryState>(LotteryIdle())

        var state: ILotteryState
            get() = states.value!!
            set(value) = states.onNext(value)

        fun stateChanges(): Observable<ILotteryState> = states
    }
}
