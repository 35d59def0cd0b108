package com.bytedance.android.live.broadcast.api.game.interactgame

import android.content.Context
import com.bytedance.android.live.broadcast.api.model.InteractItem
import io.reactivex.Observable

/**
 * The anchor's interactive-game invites as other features reach them through ServiceManager: the
 * invite state as it changes, whether an invite is out or a game is played, the dialog of the
 * invite that is out, its cancel, and the answer to a received invite (1 accepts, 2 declines);
 * the game playing now and the dialog that confirms leaving it.
 */
interface GameInviteApi {
    /** The interact game playing in the room, or null while none is. */
    var currentPlayingGame: InteractItem?

    /** The dialog asking to confirm leaving the game; its click listener hears the confirmation. */
    fun getGameExitConformDialog(context: Context): InteractGameView

    fun gameInviteStateChange(): Observable<InviteState>

    fun isInGameInviting(): Boolean

    fun isPlayingGame(): Boolean

    /** Shows the invite that is out; [pkMode] makes its button end the PK instead of the invite. */
    fun showGameInviteDialog(pkMode: Boolean)

    fun cancelInviteGame()

    fun replyInviteGame(action: Int, inviteInfo: GameInviteInfo)
}
