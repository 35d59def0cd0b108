/*
 * Bundles one gift panel's shared state into a DataContext. It holds a business controller built
 * from the view model manager, data center and context, a gift config store built once, and event
 * sources for receiver actions and banner updates. The controller and config are created when the
 * context is constructed. Callers read them through the public properties, which delegate to the
 * private holders.
 */
package com.bytedance.android.livesdk.gift.platform.core

import android.content.Context
import com.bytedance.android.livesdk.gift.model.GiftInfo
import com.bytedance.android.livesdk.gift.platform.business.GiftBusinessController
import com.bytedance.android.livesdk.gift.platform.business.GiftBusinessModel
import com.bytedance.android.livesdk.gift.platform.business.config.GiftBusinessBuilder
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftViewModelManager
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.live.datacontext.DataContext
import com.bytedance.live.datacontext.constant
import com.bytedance.live.datacontext.eventSource
import kotlin.Pair
import kotlin.Unit

/** An open panel's context: its view model manager, with the room's data center and context. */
class GiftContext @JvmOverloads constructor(
    viewModelManager: GiftViewModelManager = GiftViewModelManager(),
    dataCenter: DataCenter? = null,
    context: Context? = null
) : DataContext() {

    /**
     * The controller is stored as a GiftBusinessModel constant; its fallback block calls release()
     * on the held value.
     */
    private val giftInternalServiceDelegate = constant<GiftBusinessModel>(this, GiftBusinessController(viewModelManager, dataCenter, context)) {
        fallback { it.value.release() }
    }
    val giftInternalService by giftInternalServiceDelegate

    private val giftConfigStoreDelegate = constant(this, GiftBusinessBuilder().build())
    val giftConfigStore by giftConfigStoreDelegate

    private val setReceiverActionDelegate = eventSource<Unit>(this)
    val setReceiverAction by setReceiverActionDelegate

    /**
     * Each event carries a Long paired with the GiftInfo to show.
     */
    private val updateGiftBannerDelegate = eventSource<Pair<Long, GiftInfo>>(this)
    val updateGiftBanner by updateGiftBannerDelegate

}
