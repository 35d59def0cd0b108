package com.bytedance.android.livesdk.wgamex.gameinvite

/** The game an anchor invites viewers to: its id and name. */
class GameInviteConfig(val gameId: Long, val gameName: String?)
