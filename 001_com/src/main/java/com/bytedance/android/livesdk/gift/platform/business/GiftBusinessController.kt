package com.bytedance.android.livesdk.gift.platform.business

import android.content.Context
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftViewModelManager
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * The gift business layer of an open panel ([com.bytedance.android.livesdk.gift.platform.core.GiftContext]):
 * the panel's view model manager with the room's data center and context, when it has them.
 */
class GiftBusinessController(
    val viewModelManager: GiftViewModelManager,
    val dataCenter: DataCenter?,
    val context: Context?
) : GiftBusinessModel {

    /** The manager's view models end their requests. */
    override fun release() {
        viewModelManager.release()
    }
}
