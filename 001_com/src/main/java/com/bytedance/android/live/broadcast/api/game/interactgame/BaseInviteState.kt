/*
 * Base of the invite states, adding a release hook for held resources.
 */
package com.bytedance.android.live.broadcast.api.game.interactgame

abstract class BaseInviteState : InviteState {
    abstract fun release()
}
