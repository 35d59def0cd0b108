package com.bytedance.android.livesdk.wgamex.gameinvite

import com.bytedance.android.live.base.model.ImageModel

/**
 * The game an anchor invites viewers to: its id, name and icon; for the viewer's dialog also the
 * anchor's name and the game's picture.
 */
class GameInviteConfig(
    val gameId: Long,
    val gameName: String?,
    val normalIcon: ImageModel? = null,
    val anchorName: String? = null,
    val imageUrl: String? = null
)
