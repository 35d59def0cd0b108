package com.bytedance.android.livesdk.gift.platform.business

import android.content.Context
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * The gift business layer's parts by kind: each [Creator] makes the [GiftManager] of one gift type
 * for a room ([GiftBusinessController.viewFactoryMap] holds them by that type).
 */
interface GiftBusiness {

    interface Creator {
        fun createGiftManager(dataCenter: DataCenter, context: Context): GiftManager<*>
    }
}
