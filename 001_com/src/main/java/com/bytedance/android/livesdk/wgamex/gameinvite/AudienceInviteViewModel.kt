package com.bytedance.android.livesdk.wgamex.gameinvite

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.livesdk.message.model.GameInviteMessage
import com.bytedance.ies.sdk.widgets.NextLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * A viewer's invite to the anchor's game, as its dialog shows it. [state]: 0 none (the dialog
 * closes), 1 invited (accept or decline), 2 accepted (waiting for the anchor to start the game),
 * 3 the game started, 4 the invite is over; [detailInfo]'s tip tells the last two.
 */
class AudienceInviteViewModel(val roomId: Long, val anchorName: String?) : ViewModel() {

    /** The invite as the dialog reads it; the countdown runs from [startTimeMs] to [endTimeMs] (seconds). */
    class InviteInfo(val inviteId: Long, val type: Int, val startTimeMs: Long, val endTimeMs: Long)

    /** The game's switch: its id and the tip shown once the invite is over. */
    class DetailInfo(val switchId: Long, val tip: String?)

    /** The game as the dialog names it: the anchor, its picture. */
    class GameConfig(val anchorName: String?, val imageUrl: String?)

    val state: NextLiveData<Int> = NextValues<Int>().also { it.setValue(0) }
    var inviteInfo: InviteInfo? = null
    var detailInfo: DetailInfo? = null
    var gameConfig: GameConfig? = null
    private val disposables = DisposableBagProvider.invoke()

    /** Takes the invite (or a later word on it) from the room's invite message. */
    fun update(message: GameInviteMessage) {
        val invite = message.inviteInfo
        if (invite != null) {
            inviteInfo = InviteInfo(invite.inviteId, invite.inviteType, invite.createTime, invite.expireTime)
        }
        val detail = message.detailInfo
        if (detail != null) {
            detailInfo = DetailInfo(detail.id, detail.content)
        }
        gameConfig = GameConfig(anchorName, null)
        state.value = when (invite?.status) {
            STATUS_INVITED -> 1
            STATUS_STARTED -> 3
            else -> 4
        }
    }

    /** Accepts: the server takes the answer, then the viewer waits for the game (InviteResultConsumer). */
    fun accept() = reply(ACTION_ACCEPT, InviteResultConsumer(this))

    /** Declines the invite. */
    fun ignore() {
        reply(ACTION_DECLINE, null)
        state.value = 0
    }

    /** Takes back an accepted invite ([notify]: tell the dialog only once the server took it). */
    fun cancelInvite(notify: Boolean) {
        reply(ACTION_CANCEL, null)
        if (!notify) state.value = 0
    }

    /** The server took the viewer's acceptance: it waits for the anchor to start the game. */
    fun setInviting(inviting: Boolean) {
        state.value = if (inviting) 2 else 0
    }

    private fun reply(action: Int, onAnswer: InviteResultConsumer?) {
        val invite = inviteInfo ?: return
        disposables.add(ApiServiceProvider.getInstance().getService(GameInviteRetrofitApi::class.java)
                .reply(roomId, invite.inviteId, action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onAnswer?.accept(it) }, { }))
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Tells an observer only of the values set after it started observing: the dialog draws the
     * state it opens with itself, and a second word of the same state (1) closes it.
     */
    class NextValues<T> : NextLiveData<T>() {
        private var version = 0

        override fun setValue(value: T) {
            version++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            val start = version
            super.observe(owner, Observer<T> { if (version > start) observer.onChanged(it) })
        }
    }

    companion object {
        /** The invite message's status: the viewer is invited; the game started. */
        const val STATUS_INVITED = 1
        const val STATUS_STARTED = 3
        /** The viewer's answers. */
        const val ACTION_ACCEPT = 1
        const val ACTION_DECLINE = 2
        const val ACTION_CANCEL = 3
    }
}
