package com.bytedance.android.livesdk.gift.platform.business

import android.content.Context
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftViewModelManager
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.ViewModelEvent
import com.bytedance.android.livesdk.gift.redpacket.di.RedPacketGiftModule
import com.bytedance.android.livesdk.gift.redpacket.di.RedPacketProviderFactory
import com.bytedance.ies.sdk.widgets.DataCenter
import javax.inject.Provider

/**
 * The gift business layer of an open panel ([com.bytedance.android.livesdk.gift.platform.core.GiftContext]):
 * the panel's view model manager with the room's data center and context, when it has them.
 */
class GiftBusinessController(
    val viewModelManager: GiftViewModelManager,
    val dataCenter: DataCenter?,
    val context: Context?
) : GiftBusinessModel {

    /** The gift managers' creators by gift type (the gift component sets them); the red packet gift's (type 3) by default. */
    @JvmField
    var viewFactoryMap: Map<Int, Provider<GiftBusiness.Creator>> =
        mapOf(3 to RedPacketProviderFactory.create(RedPacketGiftModule()))

    private val managers = HashMap<Int, GiftManager<*>?>()

    /** The manager of [giftType], made once for the panel's room. */
    override fun giftManager(giftType: Int): GiftManager<*>? {
        val dataCenter = dataCenter ?: return null
        val context = context ?: return null
        return managers.getOrPut(giftType) {
            viewFactoryMap[giftType]?.get()?.createGiftManager(dataCenter, context)
        }
    }

    /** The panel closes (its state's status 0). */
    override fun onRedPacketClick() {
        viewModelManager.sendEvent(ViewModelEvent(1, null))
    }

    /** The manager's view models end their requests. */
    override fun release() {
        viewModelManager.release()
    }
}
