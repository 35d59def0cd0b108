package com.bytedance.android.livesdk.gift.platform.business

import android.view.LayoutInflater
import com.bytedance.android.livesdk.gift.model.Gift
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.BaseLiveGiftViewHolder

/**
 * How the gift panel shows and handles the gifts of one type: the item a gift becomes, the cell
 * that shows it (null: the panel's own cell) and a tap it takes over (true: handled here).
 */
interface GiftManager<T : GiftItemBase<*>> {

    fun createViewModel(gift: Gift): T?

    fun createViewHolder(layoutInflater: LayoutInflater): BaseLiveGiftViewHolder<GiftItemBase<*>>?

    fun handleRedPacketClick(item: GiftItemBase<*>?): Boolean

    /** Makes a room's manager; the business layer's [GiftBusiness.Creator] for its gift type. */
    interface Factory : GiftBusiness.Creator
}
