package com.bytedance.android.livesdk.wgamex.gameinvite

import com.bytedance.android.live.base.model.ImageModel

/** The game an anchor invites viewers to: its id, name and icon. */
class GameInviteConfig(val gameId: Long, val gameName: String?, val normalIcon: ImageModel? = null)
