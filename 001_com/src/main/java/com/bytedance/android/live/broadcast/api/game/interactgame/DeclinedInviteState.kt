package com.bytedance.android.live.broadcast.api.game.interactgame

/** needToast: whether the inviter is told of the decline with a toast. */
class DeclinedInviteState(inviteInfo: GameInviteInfo, @JvmField val needToast: Boolean = true) : InviteInfoHolder(inviteInfo)
