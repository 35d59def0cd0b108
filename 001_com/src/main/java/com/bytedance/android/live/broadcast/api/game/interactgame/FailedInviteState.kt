package com.bytedance.android.live.broadcast.api.game.interactgame

class FailedInviteState(
    inviteInfo: GameInviteInfo,
    e: Throwable?
) : InviteInfoHolder(inviteInfo)
