/*
 * Turns tray open and close events into widget visibility. The dispatch method hands each event to
 * a store built from GiftTrayStoreInitializer, and show and hide forward straight to the widget.
 * GiftTrayStateListener calls them for ShowState and HideState.
 */
package com.bytedance.android.livesdk.gift.platform.business.tray

import com.bytedance.android.livesdk.gift.platform.business.tray.GiftTrayController.Companion.TrayEvent
import com.bytedance.android.livesdk.utils.Store

class GiftTrayController(val widget: GiftTrayWidget) {

    companion object {
        sealed class TrayEvent {
            object OpenEvent : TrayEvent()
            object CloseEvent : TrayEvent()
        }

        sealed class TrayState {
            object ShowState : TrayState()
            object HideState : TrayState()
        }
    }

    private val store = Store.StoreFactory.create(GiftTrayStoreInitializer(this))

    fun dispatch(event: TrayEvent) {
        store.dispatch(event)
    }

    fun show() {
        widget.show()
    }

    fun hide() {
        widget.hide()
    }

}
