package com.bytedance.android.livesdk.wgamex.gameinvite

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.bytedance.android.live.core.rxutils.RxUtils
import com.bytedance.android.live.core.state.StateException
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.livesdk.message.model.GameInviteMessage
import com.bytedance.ies.sdk.widgets.NextLiveData
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

/**
 * A viewer's side of the anchor's game invite, as the viewer's invite dialog shows it. Its state:
 * 0 none (the dialog closes), 1 invited and waiting for the viewer's answer, 2 accepted (the anchor
 * takes the viewer into the game), 3 the game took the viewer in, 4 the invite is over for the
 * viewer (withdrawn or lapsed); 3 and 4 show the switch's tip.
 */
class AudienceInviteViewModel : ViewModel() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** The viewer's answers ([GameInviteRetrofitApi.reply]'s action). */
        const val ACTION_ACCEPT = 1
        const val ACTION_REFUSE = 2
        const val ACTION_CANCEL = 3

        /** An invite message's status for the viewer: withdrawn by the anchor, the game took the viewer in. */
        const val STATUS_WITHDRAWN = 3
        const val STATUS_JOINED = 4
    }

    var roomId: Long = 0
    var userId: Long = 0

    val state: NextLiveData<Int> by lazy { NextStates() }
    private val disposables: CompositeDisposable by lazy { DisposableBagProvider() }

    /** The invite (its id, type and times), the game's switch (its id and tip) and the game. */
    var inviteInfo: GameInviteMessage.InviteInfo? = null
    var detailInfo: GameInviteMessage.DetailInfo? = null
    var gameConfig: GameInviteConfig? = null

    private fun api() = ApiServiceProvider.getInstance().getService(GameInviteRetrofitApi::class.java)

    /**
     * Asks the server for this viewer's invite in the room (the invite message carries no end
     * time): invited, it is kept with its switch and the state becomes 1; else the state is 0.
     */
    fun load(anchorName: String?) {
        disposables.add(api().userStatus(roomId = roomId, userId = userId)
            .compose(RxUtils.createSubject())
            .subscribe({
                val data = it?.data
                val invite = data?.inviteItem
                val switch = data?.switchConfig
                if (invite == null || switch == null || data.candidate?.status != 1) {
                    state.value = 0
                    return@subscribe
                }
                inviteInfo = invite
                detailInfo = switch
                gameConfig = GameInviteConfig(switch.id, switch.itemInfo?.name, anchorName = anchorName)
                state.value = 1
            }, ErrorConsumer(0)))
    }

    /**
     * A later message of this invite: withdrawn by the anchor, the invite is over (4); the game
     * took the viewer in (3). Its switch's tip is shown.
     */
    fun onInviteMessage(message: GameInviteMessage) {
        val invite = message.inviteInfo ?: return
        if (invite.inviteId != inviteInfo?.inviteId || (state.value ?: 0) == 0) {
            return
        }
        if (message.detailInfo != null) {
            detailInfo = message.detailInfo
        }
        when (invite.status) {
            STATUS_WITHDRAWN -> state.value = 4
            STATUS_JOINED -> state.value = 3
        }
    }

    /** The viewer accepts: once the server has it, the viewer is inviting ([setInviting]). */
    fun accept() {
        val invite = inviteInfo ?: return
        disposables.add(api().reply(roomId, invite.inviteId, userId, ACTION_ACCEPT)
            .compose(RxUtils.createSubject())
            .subscribe(InviteResultConsumer(this), ErrorConsumer(null)))
    }

    /** The viewer refuses (the dialog closes itself). */
    fun ignore() {
        val invite = inviteInfo ?: return
        disposables.add(api().reply(roomId, invite.inviteId, userId, ACTION_REFUSE)
            .compose(RxUtils.createSubject())
            .subscribe(Consumer { }, RxUtils.getErrorConsumer()))
    }

    /**
     * The viewer takes back an accept: unless [byServer] (the server ended it already), the server
     * is told first; then the state is 0.
     */
    fun cancelInvite(byServer: Boolean) {
        val invite = inviteInfo
        if (byServer || invite == null) {
            setInviting(false)
            return
        }
        disposables.add(api().reply(roomId, invite.inviteId, userId, ACTION_CANCEL)
            .compose(RxUtils.createSubject())
            .subscribe(Consumer { setInviting(false) }, ErrorConsumer(null)))
    }

    /** Accepted (2), or back to none (0). */
    fun setInviting(inviting: Boolean) {
        state.value = if (inviting) 2 else 0
    }

    /** A failed request toasts the server's prompt; with [resetTo], the state becomes it. */
    inner class ErrorConsumer(private val resetTo: Int?) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            if (t is StateException && !TextUtils.isEmpty(t.prompt)) {
                ToastUtils.showToast(t.prompt)
            }
            if (resetTo != null) {
                state.value = resetTo
            }
        }
    }

    /**
     * The state as the dialog observes it: an observer bound to a lifecycle gets the values set
     * after it came (the dialog shows the current one itself once its views are there, and a
     * second 1 closes it); it starts at 0.
     */
    private class NextStates : NextLiveData<Int>() {
        private var version = 0

        init {
            value = 0
        }

        override fun setValue(value: Int?) {
            version++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in Int?>) {
            val since = version
            super.observe(owner, Observer<Int?> { if (version > since) observer.onChanged(it) })
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
