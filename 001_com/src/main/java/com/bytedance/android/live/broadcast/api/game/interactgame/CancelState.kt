/*
 * INVITE_CANCEL state; cancelledByUser defaults to false, and release frees nothing.
 */
package com.bytedance.android.live.broadcast.api.game.interactgame

class CancelState(@JvmField val cancelledByUser: Boolean = false) : BaseInviteState() {
    override val state: InviteState.State
        get() = InviteState.State.INVITE_CANCEL

    override fun release() {
    }
}
