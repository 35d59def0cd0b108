/*
 * Starting INIT state; it holds no data and release does nothing.
 */
package com.bytedance.android.live.broadcast.api.game.interactgame

class InitState : BaseInviteState() {
    override val state: InviteState.State
        get() = InviteState.State.INIT

    override fun release() {
    }
}
