package com.bytedance.android.livesdk.player.surface

import com.bytedance.android.livesdk.player.LivePlayerContext

/**
 * The holder class of the [LivePlayerContext].
 */
class PlayerContextHolder(internal var context: LivePlayerContext)
