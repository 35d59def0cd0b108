/*
 * INVITE_ERROR state that carries the failing Throwable; release does nothing.
 */
package com.bytedance.android.live.broadcast.api.game.interactgame

class ErrorState(@JvmField val error: Throwable) : BaseInviteState() {
    override val state: InviteState.State
        get() = InviteState.State.INVITE_ERROR

    override fun release() {

    }
}
