package com.bytedance.android.livesdk.gift.platform.business

import android.content.Context
import android.view.LayoutInflater
import com.bytedance.android.livesdk.gift.model.Gift
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItem
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.BaseLiveGiftViewHolder
import com.bytedance.ies.sdk.widgets.DataCenter

/** A room's gift manager that shows its gifts as the panel's plain items, in the panel's own cells. */
open class BaseGiftManager(val dataCenter: DataCenter, val context: Context) : GiftManager<GiftItemBase<*>> {

    override fun createViewModel(gift: Gift): GiftItemBase<*>? = GiftItem(gift)

    override fun createViewHolder(layoutInflater: LayoutInflater): BaseLiveGiftViewHolder<GiftItemBase<*>>? = null

    override fun handleRedPacketClick(item: GiftItemBase<*>?): Boolean = false
}
