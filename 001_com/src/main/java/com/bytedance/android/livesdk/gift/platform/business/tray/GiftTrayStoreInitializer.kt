package com.bytedance.android.livesdk.gift.platform.business.tray

import com.bytedance.android.livesdk.gift.platform.business.tray.GiftTrayController.Companion.TrayEvent
import com.bytedance.android.livesdk.gift.platform.business.tray.GiftTrayController.Companion.TrayState
import com.bytedance.android.livesdk.utils.Store

/** The tray starts shown; an open event shows it, a close event hides it, and the controller hears each change. */
internal class GiftTrayStoreInitializer(private val controller: GiftTrayController) :
    Store.Initializer<TrayAction, TrayEvent, TrayState> {

    override fun initialState(): TrayState = TrayState.ShowState

    override fun reduce(state: TrayState, event: TrayEvent): TrayState = when (event) {
        TrayEvent.OpenEvent -> TrayState.ShowState
        TrayEvent.CloseEvent -> TrayState.HideState
    }

    override fun listeners(): List<(Store.StoreAction<out TrayAction, out TrayEvent, out TrayState>) -> Unit> =
        listOf(GiftTrayStateListener(controller))
}
