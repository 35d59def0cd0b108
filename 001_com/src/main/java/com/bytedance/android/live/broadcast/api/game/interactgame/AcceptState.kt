/*
 * Invite state for an accepted invite that keeps its info; release has nothing to free.
 */
package com.bytedance.android.live.broadcast.api.game.interactgame

class AcceptState(@JvmField val inviteInfo: GameInviteInfo) : BaseInviteState() {
    override val state: InviteState.State
        get() = InviteState.State.INVITE_ACCEPT

    override fun release() {

    }
}
