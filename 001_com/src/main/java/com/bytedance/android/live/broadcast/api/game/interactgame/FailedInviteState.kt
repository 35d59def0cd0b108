/*
 * Invite info paired with an optional Throwable, which may be null.
 */
package com.bytedance.android.live.broadcast.api.game.interactgame

class FailedInviteState(
    inviteInfo: GameInviteInfo,
    val e: Throwable?
) : InviteInfoHolder(inviteInfo)
