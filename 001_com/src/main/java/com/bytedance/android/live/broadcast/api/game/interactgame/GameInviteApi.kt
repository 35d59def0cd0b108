package com.bytedance.android.live.broadcast.api.game.interactgame

import io.reactivex.Observable

/**
 * The anchor's interactive-game invites as other features reach them through ServiceManager: the
 * invite state as it changes, whether an invite is out or a game is played, the dialog of the
 * invite that is out, its cancel, and the answer to a received invite (1 accepts, 2 declines).
 */
interface GameInviteApi {
    fun gameInviteStateChange(): Observable<InviteState>

    fun isInGameInviting(): Boolean

    fun isPlayingGame(): Boolean

    /** Shows the invite that is out; [pkMode] makes its button end the PK instead of the invite. */
    fun showGameInviteDialog(pkMode: Boolean)

    fun cancelInviteGame()

    fun replyInviteGame(action: Int, inviteInfo: GameInviteInfo)
}
