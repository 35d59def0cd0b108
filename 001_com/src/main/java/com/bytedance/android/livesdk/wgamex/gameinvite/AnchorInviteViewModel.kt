/*
 * Keeps the anchor's game-invite state for a room and publishes it as a stream. Responses from the
 * invite, status and user-status calls become an InviteState through createState. Each assignment
 * to state is pushed into a BehaviorSubject, which replays the latest value to new subscribers. A
 * subscription made in init watches state changes: creating and inviting states start a timer that
 * calls pollStatus when it fires, and the poll result feeds back into state. Per-viewer results
 * come from toProfileState, and subscriptions are kept in one CompositeDisposable that onCleared
 * clears.
 */
package com.bytedance.android.livesdk.wgamex.gameinvite

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.bytedance.android.live.core.rxutils.RxUtils
import com.bytedance.android.live.core.rxutils.StateDiff
import com.bytedance.android.live.core.state.StateException
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.livesdk.message.model.GameInviteMessage
import com.bytedance.android.livesdk.wgamex.tracker.GameInviteTracker
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

/**
 * roomId, anchorId and source are plain mutable fields, and each request reads them when it is
 * made, so set them before calling anything that talks to the server.
 */
class AnchorInviteViewModel : ViewModel() {

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        // Seconds left until the invite expires, capped at one minute
        @JvmStatic
        private fun countdownSeconds(inviteItem: GameInviteMessage.InviteInfo): Long {
            // Example: f = 100 and e = 70 gives 30; f = 200 and e = 50 gives 150, which is cut to
            // 60. A zero or negative result fails the time >= 1 check in init, so no timer starts.
            val total = inviteItem.f - inviteItem.e
            return if (total > 60) 60 else total
        }

        @JvmStatic
        fun createState(inviteItem: GameInviteMessage.InviteInfo?, switchConfig: GameInviteMessage.DetailInfo?): InviteState {
            // Only a switch-config e of 1 gives a non-idle state, and reaching that branch implies
            // switchConfig is non-null. Inside it, an invite g of 1 or 2 picks creating or
            // inviting, and only then is inviteItem dereferenced. Any other g, including a null
            // inviteItem, gives SwitchState.
            return when (switchConfig?.e) {
                1 -> when (inviteItem?.g) {
                    1 -> InviteState.CreatingState(switchConfig!!, inviteItem!!)
                    2 -> InviteState.InvitingState(switchConfig!!, inviteItem!!)
                    else -> InviteState.SwitchState(switchConfig!!)
                }
                0, 2 -> InviteState.IdleState()
                else -> InviteState.IdleState()
            }
        }

        // Status codes: 0 none, 1 show invite button, 2 invited, 3 hidden
        fun toProfileState(inviteState: InviteState, targetUserId: Long, status: Int): ProfileInviteState {
            // status == 1 is checked before the invite item's c. Example: InvitingState with c = 2
            // gives 2 when status is 1 and 1 when status is 0. SwitchState gives 1 whatever the
            // status, and IdleState gives 0.
            return when (inviteState) {
                is InviteState.InvitingState -> when {
                    status == 1 -> ProfileInviteState(targetUserId, 2)
                    inviteState.inviteItem.c == 2 -> ProfileInviteState(targetUserId, 1)
                    else -> ProfileInviteState(targetUserId, 3)
                }
                is InviteState.CreatingState -> when {
                    status == 1 -> ProfileInviteState(targetUserId, 2)
                    inviteState.inviteItem.c == 2 -> ProfileInviteState(targetUserId, 1)
                    else -> ProfileInviteState(targetUserId, 3)
                }
                is InviteState.SwitchState -> ProfileInviteState(targetUserId, 1)
                else -> ProfileInviteState(targetUserId, 0)
            }
        }
    }

    var anchorId: Long = 0
    var source: Long = 0
    var roomId: Long = 0
    var config: GameInviteConfig? = null
    /**
     * The initializer writes the backing field without running the setter. Every later assignment
     * emits, even when the new state equals the old one.
     */
    var state: InviteState = InviteState.IdleState()
        set(value) {
            field = value
            stateSubject.onNext(value)
        }
    var countdownDisposable: Disposable? = null

    /**
     * This is declared after state, so it is seeded with the initial IdleState.
     */
    private val stateSubject: BehaviorSubject<InviteState> = BehaviorSubject.createDefault(state)
    private val lazyDisposables by lazy { CompositeDisposable() }

    fun stateChanged(): Observable<InviteState> {
        return stateSubject
    }

    init {
        // This runs on the io scheduler. The pending timer is disposed first, so at most one poll
        // is scheduled, and moving to any other state cancels it.
        addDisposable(StateDiff.diff(stateChanged()).observeOn(Schedulers.io()).subscribe {
            val (lastState, curState) = it
            countdownDisposable?.dispose()
            when (curState) {
                is InviteState.CreatingState -> {
                    val time = countdownSeconds(curState.inviteItem)
                    if (time >= 1) {
                        // This timer is kept only in countdownDisposable and not in the composite,
                        // which is why onCleared disposes it separately.
                        countdownDisposable = Observable.timer(time, TimeUnit.SECONDS).subscribe {
                            pollStatus()
                        }
                    }
                }
                is InviteState.InvitingState -> {
                    // Reporting happens only on entry into InvitingState from another state, and
                    // only when c is 3. Repeated inviting updates therefore do not report again.
                    if (lastState !is InviteState.InvitingState && curState.inviteItem.c == 3) {
                        GameInviteTracker.instance.report(curState.switchConfig.c, curState.switchConfig.d, curState.switchConfig.a,
                            curState.inviteItem.a, true)
                    }
                    val time = countdownSeconds(curState.inviteItem)
                    if (time >= 1) {
                        countdownDisposable = Observable.timer(time, TimeUnit.SECONDS).subscribe {
                            pollStatus()
                        }
                    }
                }
                else -> {}
            }
        })
    }

    private fun disposables() = lazyDisposables

    fun updateState(inviteItem: GameInviteMessage.InviteInfo?, switchConfig: GameInviteMessage.DetailInfo?): InviteState {
        state = createState(inviteItem, switchConfig)
        return state
    }

    /**
     * The guard avoids emitting another IdleState when already idle. roomId is left unchanged.
     */
    fun reset() {
        if (state !is InviteState.IdleState) {
            state = InviteState.IdleState()
        }
        config = null
        anchorId = 0
        source = 0
    }

    /**
     * The result goes through updateState, so a poll that still returns a creating or inviting
     * state starts a fresh countdown. A null payload leaves state as it is.
     */
    fun pollStatus() {
        val disposable = ApiServiceProvider.getInstance().getService(GameInviteRetrofitApi::class.java)
            .status(roomId = roomId, anchorId = 0, source = 0)
            .compose(RxUtils.createSubject())
            .subscribe({
                val data = it?.data
                if (data != null) {
                    updateState(data.inviteItem, data.switchConfig)
                }
            }, RxUtils.getErrorConsumer())
        addDisposable(disposable)
    }

    /**
     * Used by sendAction. The state is updated first, then the report is sent with switch and
     * invite ids that default to 0 when missing.
     */
    inner class InviteResponseConsumer : Consumer<ApiResponse2<GameInviteResponse?>> {
        override fun accept(t: ApiResponse2<GameInviteResponse?>?) {
            t ?: return
            val data = t.data
            data ?: return
            updateState(data.inviteItem, data.switchConfig)
            GameInviteReporter.instance.report(true, 101, data.switchConfig?.a ?: 0, data.inviteItem?.a
                ?: 0, roomId, anchorId, source)
        }

    }

    /**
     * Hands the status payload to the callback without touching this view model's state.
     */
    inner class StatusCallbackConsumer(val callback: (invite: GameInviteMessage.InviteInfo?, switch: GameInviteMessage.DetailInfo?) -> Unit) : Consumer<ApiResponse2<GameStatusResponse?>> {
        override fun accept(t: ApiResponse2<GameStatusResponse?>?) {
            t ?: return
            val data = t.data
            data ?: return
            callback(data.inviteItem, data.switchConfig)
        }

    }

    /**
     * When the response or its data is missing, a failure is reported using the current
     * SwitchState's switch id, or 0.
     */
    inner class UserStatusConsumer : Consumer<ApiResponse2<GameInviteResponse?>> {
        override fun accept(t: ApiResponse2<GameInviteResponse?>?) {
            val candidate = t
            val data = candidate?.data
            if (candidate == null || data == null) {
                GameInviteTracker.instance.report(anchorId, source.toInt(), if (state is InviteState.SwitchState) (state as InviteState.SwitchState).switchConfig.a else 0, 0, false)
                return
            }

            // This local shadows the property, and it holds the state just produced from the
            // response.
            val state = updateState(data.inviteItem, data.switchConfig)

            val switchId = data.switchConfig?.a ?: 0
            val inviting = state is InviteState.InvitingState
            val inviteId = if (inviting) {
                (state as InviteState.InvitingState).inviteItem.a
            } else {
                0L
            }
            GameInviteTracker.instance.report(anchorId, source.toInt(), switchId, inviteId, inviting)
            GameInviteReporter.instance.report(false, 100, switchId, inviteId, roomId, anchorId, source)
        }

    }

    inner class ErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            // The failure is always reported. A toast appears only for a StateException whose
            // prompt is non-empty.
            GameInviteTracker.instance.report(anchorId, source.toInt(), if (state is InviteState.SwitchState) (state as InviteState.SwitchState).switchConfig.a else 0, 0, false)
            val excep = t
            if (excep is StateException && !TextUtils.isEmpty(excep.prompt)) {
                ToastUtils.showToast(excep.prompt)
            }
        }
    }

    /**
     * Missing data maps to status 0. Otherwise status 1 is passed in, so a resulting creating or
     * inviting state maps to 2.
     */
    inner class InviteResultMapper(private val userId: Long) : Function<ApiResponse2<GameInviteResponse?>, ProfileInviteState> {
        override fun apply(t: ApiResponse2<GameInviteResponse?>): ProfileInviteState {
            val data = t.data ?: return ProfileInviteState(userId, 0)
            val inviteState = updateState(data.inviteItem, data.switchConfig)
            return toProfileState(inviteState, userId, 1)
        }
    }

    /**
     * The caller subscribes and owns that subscription; it is not added to this view model's
     * disposables.
     */
    fun invite(userId: Long): Observable<ProfileInviteState> {
        return ApiServiceProvider.getInstance().getService(GameInviteRetrofitApi::class.java).invite(
                roomId, action = 2, targetId = userId, anchorId = anchorId)
                .compose(RxUtils.createSubject())
                .map(InviteResultMapper(userId))
    }

    /**
     * Reduces a ProfileInviteState to a (userId, status) pair.
     */
    object Companion2 : Function<ProfileInviteState, Pair<Long, Int>> {
        override fun apply(t: ProfileInviteState): Pair<Long, Int> {
            return Pair(t.userId, t.status)
        }

        val instance = this
    }

    /** The anchor opens the room's invite to viewers (action 1); the answer becomes the state. */
    fun requestInvite() {
        sendAction(1)
    }

    /** The anchor withdraws the room's invite (action 3). */
    fun cancelInvite() {
        sendAction(3)
    }

    /**
     * Shared by requestInvite and cancelInvite, which always send targetId 0 and differ only in
     * action.
     */
    private fun sendAction(action: Int) {
        addDisposable(ApiServiceProvider.getInstance().getService(GameInviteRetrofitApi::class.java).invite(
                roomId, action = action, targetId = 0, anchorId = anchorId)
                .compose(RxUtils.createSubject())
                .subscribe(InviteResponseConsumer(), ErrorConsumer()))
    }

    fun watchInvite(targetId: Long, userId: Long): Observable<ProfileInviteState> {
        // Because the subject replays, the current state is checked as soon as the caller
        // subscribes. Creating and switch states, and inviting states for another user, start a
        // network lookup on every emission. flatMap keeps earlier lookups running, so their
        // results can interleave.
        return stateChanged().flatMap {
            when {
                it is InviteState.InvitingState && it.userId == userId -> {
                    Observable.just(toProfileState(it, userId, 1))
                }
                it is InviteState.IdleState -> {
                    Observable.just(ProfileInviteState(userId, 0))
                }
                else -> {
                    // targetId is passed on as hostId, which fetchUserStatus sends as the room id.
                    fetchUserStatus(targetId, userId)
                }
            }
        }
    }

    /** A viewer's invite status in a room, as the profile and web pages watch it. */
    fun observeProfileInviteStatus(userId: Long, roomId: Long): Observable<ProfileInviteState> = watchInvite(roomId, userId)

    /** [watchInvite] under the name the game invite presenter uses. */
    fun fetchInviteState(targetId: Long, userId: Long): Observable<ProfileInviteState> = watchInvite(targetId, userId)

    fun fetchUserStatus(hostId: Long, userId: Long): Observable<ProfileInviteState> {
        // The request is subscribed on io. A missing data or candidate gives status 0, and
        // otherwise the candidate's status decides the mapping.
        return ApiServiceProvider.getInstance().getService(GameInviteRetrofitApi::class.java).userStatus(
                roomId = hostId, userId = userId).subscribeOn(Schedulers.io()).map {
            val data = it.data
            val candidate = data?.candidate
            if (data == null || candidate == null) {
                ProfileInviteState(userId, 0)
            } else {
                // This uses createState rather than updateState, so a profile lookup never changes
                // this view model's state.
                val inviteState = createState(data.inviteItem, data.switchConfig)
                toProfileState(inviteState, userId, candidate.status)
            }
        }
    }

    fun addDisposable(disposable: Disposable): Boolean {
        return disposables().add(disposable)
    }

    /**
     * countdownDisposable is not in the composite, so it must be disposed here on its own.
     */
    override fun onCleared() {
        super.onCleared()
        countdownDisposable?.dispose()
        disposables().clear()
    }
}
