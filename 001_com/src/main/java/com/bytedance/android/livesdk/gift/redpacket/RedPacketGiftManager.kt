/*
 * Gift panel manager for red packets: gifts of type 3 get a SpecialGiftItem model, other gifts the
 * base model, and every view holder is a SimpleGiftViewHolder built from one layout.
 * handleRedPacketClick sends items of type 5 to handlePanelShowClick, which reads the anchor flag
 * and room from dataCenter. For an anchor whose mic room service reports willNext for the room, it
 * only shows a toast with a duration; otherwise it posts a ChatroomActionEvent(0) and calls the
 * business model's onRedPacketClick. Each method first consults PatchProxy and returns its result
 * when supported.
 */
package com.bytedance.android.livesdk.gift.redpacket

import android.content.Context
import android.view.LayoutInflater
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.room.IMicRoomService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.chatroom.event.ChatroomActionEvent
import com.bytedance.android.livesdk.gift.model.Gift
import com.bytedance.android.livesdk.gift.platform.business.BaseGiftManager
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.SpecialGiftItem
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.BaseLiveGiftViewHolder
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.SimpleGiftViewHolder
import com.bytedance.android.livesdk.gift.settings.GiftSettings
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RedPacketGiftManager(dataCenter: DataCenter, context: Context) : BaseGiftManager(dataCenter, context) {
    override fun createViewModel(gift: Gift): GiftItemBase<*>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(gift), this, changeQuickRedirect, false, 31849)
        return if (result.isSupported) {
            result.result as GiftItemBase<*>?
        } else {
            if (gift.type == 3)
                SpecialGiftItem(gift)
            else
                super.createViewModel(gift)
        }
    }

    override fun createViewHolder(layoutInflater: LayoutInflater): BaseLiveGiftViewHolder<GiftItemBase<*>> {
        val result = PatchProxy.proxy(arrayOf<Any?>(layoutInflater), this, changeQuickRedirect, false, 31850)
        return if (result.isSupported) {
            result.result as BaseLiveGiftViewHolder<GiftItemBase<*>>
        } else {
            // Inflated without a parent view, so the layout root's layout params are not resolved
            // against any container here.
            SimpleGiftViewHolder(layoutInflater.inflate(2131693249, null)) as BaseLiveGiftViewHolder<GiftItemBase<*>>
        }
    }

    override fun handleRedPacketClick(item: GiftItemBase<*>?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(item), this, changeQuickRedirect, false, 31847)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A null item also returns false, since its type compares as null; only type 5 is handled.
        if (item?.type != 5) {
            return false
        }
        handlePanelShowClick()
        return true
    }

    private fun handlePanelShowClick() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 31848).isSupported) {
            return
        }

        // Defaults to false when the key is absent, which sends the click down the non-anchor
        // path.
        val isAnchor: Boolean = dataCenter.get("data_is_anchor", false)
        val room: Room? = dataCenter.get<Room>("data_room", null)
        val iMicRoomService = ServiceManager.getService(IMicRoomService::class.java)
        // All three conditions must hold for the toast; if the mic room service is missing, even
        // an anchor takes the normal path.
        if (isAnchor && iMicRoomService != null && iMicRoomService.willNext(room)) {
            // Falls back to 300 seconds when the room or its channel info is missing, which shows
            // 300 / 60 = 5; integer division drops the remainder, so 150 seconds shows 2.
            val seconds = room?.officialChannelInfo?.disableToolsSeconds ?: 300L
            // The message shows the duration in minutes
            ToastUtils.showToast(ResourceUtils.getAppStringWithArgs(2131571874, seconds / 60L))
        } else {
            EventBus.getInstance().post(ChatroomActionEvent(0))
            // With no business model set, only the event is posted.
            GiftSettings.getBusinessModel()?.onRedPacketClick()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
