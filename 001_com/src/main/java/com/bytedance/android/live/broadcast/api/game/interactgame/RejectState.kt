/*
 * INVITE_REJECT state carrying an int reject reason; release frees nothing.
 */
package com.bytedance.android.live.broadcast.api.game.interactgame

class RejectState(@JvmField val rejectReason: Int) : BaseInviteState() {
    override val state: InviteState.State
        get() = InviteState.State.INVITE_REJECT

    override fun release() {

    }
}
