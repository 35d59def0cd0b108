package com.bytedance.android.live.broadcast.api.game.interactgame

class DeclinedInviteState(inviteInfo: GameInviteInfo) : InviteInfoHolder(inviteInfo)
