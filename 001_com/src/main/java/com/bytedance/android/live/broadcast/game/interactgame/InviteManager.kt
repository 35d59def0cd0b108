package com.bytedance.android.live.broadcast.game.interactgame

import com.bytedance.android.live.broadcast.api.GameInviteApi
import com.bytedance.android.live.broadcast.api.game.interactgame.BaseInviteState
import com.bytedance.android.live.broadcast.api.game.interactgame.CancelState
import com.bytedance.android.live.broadcast.api.game.interactgame.GameInviteInfo
import com.bytedance.android.live.broadcast.api.game.interactgame.InitState
import com.bytedance.android.live.broadcast.api.game.interactgame.InviteInfoProvider
import com.bytedance.android.live.broadcast.api.game.interactgame.InviteState
import com.bytedance.android.live.broadcast.api.game.interactgame.SendState
import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.network.ApiServiceProvider
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject

/**
 * The anchor's interactive-game invites. A sent invite is a SendState (a 10 s countdown) while its
 * request runs, and falls back to InitState after an ErrorState when the request fails; a cancel
 * posts CancelState. The reply to a received invite ends as an accepted, expired or failed state
 * on [stateSubject]. Incoming invites come through [messageManager], whose message kind no file
 * gives, so none is read here.
 */
class InviteManager(
    @JvmField val messageManager: IMessageManager,
    private val inviteStateSubject: Subject<InviteState>,
    @JvmField val stateSubject: Subject<InviteInfoProvider>,
    @JvmField val listener: InviteListener
) {
    interface InviteListener {
        fun canInvite(interactId: Long): Boolean
    }

    var currentState: BaseInviteState = InitState()
        private set

    val beInviteStateObservable: Observable<InviteInfoProvider>
        get() = stateSubject

    private val api: GameInviteApi = ApiServiceProvider.getInstance().getService(GameInviteApi::class.java)
    private val disposables = CompositeDisposable()

    fun log(message: String, error: Throwable? = null) {
        if (error == null) {
            LiveLogger.info(TAG, message)
        } else {
            LiveLogger.error(TAG, message, error)
        }
    }

    /** Leaves the current state (stopping a SendState's countdown) and tells the observers. */
    fun postState(state: BaseInviteState) {
        if (state !== currentState) {
            currentState.release()
        }
        currentState = state
        inviteStateSubject.onNext(state)
    }

    /** Invites [userId] in [roomId] to play [gameId]; one invite is out at a time. */
    fun inviteGame(roomId: Long, userId: Long, gameId: Long, kind: Int, from: String, extra: String?) {
        if (currentState is SendState) {
            log("已有邀请在进行中")
            return
        }
        val state = SendState(GameInviteInfo(roomId, userId, gameId, kind, from, extra))
        postState(state)
        disposables.add(api.invite(kind, roomId, userId, gameId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(InviteResponseConsumer(this, state, gameId, from), InviteErrorConsumer(this, gameId, from)))
    }

    /** Withdraws the invite that is out; without one there is nothing to cancel. */
    fun cancelInviteGame() {
        val state = currentState
        if (state !is SendState) {
            return
        }
        postState(CancelState(true))
        disposables.add(api.cancelInvite(state.inviteInfo.roomId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CancelInviteSuccessConsumer(this, state), CancelInviteErrorConsumer(this, state)))
    }

    /** Answers a received invite: 1 accepts, any other action declines. */
    fun replyInviteGame(action: Int, invite: GameInviteInfo) {
        disposables.add(api.replyInvite(action, invite.userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ActionResultConsumer(this, invite, action), ActionErrorConsumer(this, invite)))
    }

    fun release() {
        currentState.release()
        disposables.clear()
    }

    companion object {
        private const val TAG = "InviteManager"
    }
}
