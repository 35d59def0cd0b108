package com.bytedance.android.livesdk.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import com.bytedance.android.livesdk.chatroom.model.PortalState
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicLong

/**
 * The room's portal state, shared by the portal's views (the room context's portalViewModel): a
 * posted state counts its seconds down on the main thread; at its end an invitation lapses, a
 * reward becomes an open packet (taken within the invitation's time again), and an open packet
 * lapses.
 */
class PortalViewModel : ViewModel() {

    companion object {
        private val ids = AtomicLong()

        @JvmStatic
        fun nextId(): Long = ids.incrementAndGet()
    }

    private val states = BehaviorSubject.createDefault<Pair<PortalState?, PortalState>>(
        Pair(null, PortalState.IdleState.initial)
    )
    private val countDowns = PublishSubject.create<Pair<Long, Long>>()
    private val handler = Handler(Looper.getMainLooper())
    private var ticker: Runnable? = null
    private var attached: CompositeDisposable? = null
    private var invitationCountDown = 0L

    val currentState: PortalState
        get() = states.value!!.second

    /** Each change of state: the one before and the new one; a subscriber first gets the current one. */
    val stateChanged: Observable<Pair<PortalState?, PortalState>>
        get() = states

    /** The current state's seconds left, with its whole count, each second. */
    val countDownChanges: Observable<Pair<Long, Long>>
        get() = countDowns

    fun postState(state: PortalState) {
        ticker?.let { handler.removeCallbacks(it) }
        ticker = null
        attached?.dispose()
        attached = null
        if (state is PortalState.InvitationState) {
            invitationCountDown = state.countDown
        }
        states.onNext(Pair(currentState, state))
        if (state.countDown <= 0) {
            return
        }
        val total = state.countDown
        var left = total
        val tick = object : Runnable {
            override fun run() {
                left--
                countDowns.onNext(Pair(left, total))
                if (left <= 0) {
                    onCountDownEnd(state)
                } else {
                    handler.postDelayed(this, 1000)
                }
            }
        }
        ticker = tick
        countDowns.onNext(Pair(total, total))
        handler.postDelayed(tick, 1000)
    }

    private fun onCountDownEnd(state: PortalState) {
        if (state is PortalState.RewardState) {
            postState(
                PortalState.OpenPacketState(
                    nextId(), invitationCountDown, state.luckyMoneyId, state.user, state.anchor, state.roomId, state.portalId
                )
            )
        } else {
            postState(PortalState.IdleState(nextId()))
        }
    }

    /** What a view subscribed for the current state; it is disposed when the state changes again. */
    fun attachDisposable(disposable: CompositeDisposable) {
        attached?.dispose()
        attached = disposable
    }

    override fun onCleared() {
        ticker?.let { handler.removeCallbacks(it) }
        attached?.dispose()
    }
}
