package com.bytedance.android.live.broadcast.game.interactgame

import android.content.Context
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.broadcast.api.game.interactgame.GameInviteApi
import com.bytedance.android.live.broadcast.api.game.interactgame.GameInviteInfo
import com.bytedance.android.live.broadcast.api.game.interactgame.InviteInfoProvider
import com.bytedance.android.live.broadcast.api.game.interactgame.InviteState
import com.bytedance.android.live.broadcast.api.game.interactgame.InteractGameView
import com.bytedance.android.live.broadcast.api.game.interactgame.SendState
import com.bytedance.android.live.broadcast.api.model.InteractItem
import com.bytedance.android.live.service.ServiceManager
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * The broadcast module's GameInviteApi: the invite states of the broadcast screen's
 * [InteractGameInviteWidget] (made by [newInviteWidget]), whose InviteManager sends, cancels and
 * answers the invites. Without a loaded widget no invite is out and there is nothing to answer.
 */
class GameInviteService : GameInviteApi {
    /** Replays the latest state, so that a dialog opened while an invite is out shows its countdown. */
    private val inviteStates: Subject<InviteState> = BehaviorSubject.create()

    /** Received invites and the answers to them; the message that brings an invite posts here. */
    @JvmField
    val beInviteStates: Subject<InviteInfoProvider> = PublishSubject.create()

    var widget: InteractGameInviteWidget? = null
        private set

    /** The invite widget of a broadcast screen, posting to this service's states. */
    fun newInviteWidget(): InteractGameInviteWidget {
        return InteractGameInviteWidget(inviteStates, beInviteStates).also { widget = it }
    }

    /** The interact game that the room plays now; set as a game starts and cleared as it ends. */
    override var currentPlayingGame: InteractItem? = null

    override fun getGameExitConformDialog(context: Context): InteractGameView = GameExitConformDialog(context)

    override fun gameInviteStateChange(): Observable<InviteState> = inviteStates

    override fun isInGameInviting(): Boolean = widget?.inviteState is SendState

    override fun isPlayingGame(): Boolean =
        ServiceManager.getService(IBroadcastService::class.java)?.isPlayingGame ?: false

    override fun showGameInviteDialog(pkMode: Boolean) {
        val current = widget ?: return
        val context = current.context ?: return
        current.inviteDialog?.dismiss()
        current.inviteDialog = GameInviteDialog(context, pkMode).also { it.show() }
    }

    override fun cancelInviteGame() {
        widget?.run { inviteManager.cancelInviteGame() }
    }

    override fun replyInviteGame(action: Int, inviteInfo: GameInviteInfo) {
        widget?.run { inviteManager.replyInviteGame(action, inviteInfo) }
    }
}
