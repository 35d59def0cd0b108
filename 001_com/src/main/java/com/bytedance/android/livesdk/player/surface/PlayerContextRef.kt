package com.bytedance.android.livesdk.player.surface

import com.bytedance.android.livesdk.player.LivePlayerContext

/**
 * A wrapper class of the player context.
 */
class PlayerContextRef(internal var context: LivePlayerContext)
