/*
 * Recyclable live widget base whose subclasses must handle each received SEI string.
 */
package com.bytedance.android.live.broadcast.api.game.interactgame

import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget

abstract class IInteractGameSEIWidget : LiveRecyclableWidget() {
    abstract fun onSeiReceived(sei: String)
}
