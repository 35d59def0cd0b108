package com.bytedance.android.livesdk.player

import android.view.Surface

/** The room's live player, as a player context holds it; the video engine behind it is not rebuilt. */
interface ITTLivePlayer {
    /** The surface the player draws the stream on; null takes it away. */
    fun setSurface(surface: Surface?)
}
