/*
 * Reacts to gift tray store actions by ignoring everything except state actions. It maps ShowState
 * to the controller's show and HideState to its hide, so plain events never touch the widget
 * directly.
 */
package com.bytedance.android.livesdk.gift.platform.business.tray

import com.bytedance.android.livesdk.utils.Store

internal class GiftTrayStateListener(private val controller: GiftTrayController) :
        (Store.StoreAction<out TrayAction, out GiftTrayController.Companion.TrayEvent, out GiftTrayController.Companion.TrayState>) -> Unit {
    override fun invoke(action: Store.StoreAction<out TrayAction, out GiftTrayController.Companion.TrayEvent, out GiftTrayController.Companion.TrayState>) {
        if (action !is Store.StoreAction.StateAction) return
        when (action.state) {
            GiftTrayController.Companion.TrayState.ShowState -> controller.show()
            GiftTrayController.Companion.TrayState.HideState -> controller.hide()
        }
    }
}
