/*
 * Callback contract through which a live player reports TextureView surface size changes and
 * forwards player messages with an untyped extra payload.
 */
package com.ss.android.ugc.aweme.live.listener

import android.view.TextureView
import com.bytedance.android.livesdkapi.depend.live.LivePlayController

interface LiveSurfaceListener {
    /*
     * surface
     * width
     * height
     */
    fun onSurfaceSizeChanged(textureView: TextureView, width: Int, height: Int)

    fun onEvent(event: LivePlayController.PlayerMessage, extra: Any)
}
