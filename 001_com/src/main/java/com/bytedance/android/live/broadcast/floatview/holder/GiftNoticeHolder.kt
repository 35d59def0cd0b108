/*
 * Shows a gift notice as one line: a formatted, shortened user name followed by the gift name,
 * with the gift icon. The gift is looked up by id first, because the length of its name sets the
 * width budget for the nickname. Unlike the other gift holders, there is no count view. PatchProxy
 * may take over either method.
 */
package com.bytedance.android.live.broadcast.floatview.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.floatview.MessageData
import com.bytedance.android.live.broadcast.floatview.MessageViewHolder
import com.bytedance.android.live.broadcast.floatview.TextEllipsizer
import com.bytedance.android.live.core.utils.DisplayUtils
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.gift.IGiftService
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.message.MessageFormatter
import com.bytedance.android.livesdk.message.model.GiftMessage3 as GiftNoticeMessage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 没有comboCount的礼物信息
 */
class GiftNoticeHolder(itemView: View) :
    MessageViewHolder<GiftNoticeMessage, MessageData<GiftNoticeMessage>>(itemView) {
    override val itemId: Long
        get() = 5000L
    private var nicknameView: TextView? = null
    private var giftIconView: ImageView? = null

    override fun initItemView(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 2525).isSupported) {
            return
        }
        nicknameView = view.findViewById(R.id.nickname_tv)
        giftIconView = view.findViewById(R.id.gift_icon)
    }

    override fun bind(data: MessageData<GiftNoticeMessage>): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 2524)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val gift = ServiceManager.getService(IGiftService::class.java).findGiftById(data.message.giftId)
        var formatterNick = MessageFormatter.formatUserName(data.message.user)
        // A gift name of 5 or more characters narrows the nickname width from 70 dp to 58 dp. For
        // example, "Rocket" (6) uses 58 dp, and "Rose" (4) or a missing gift uses 70 dp.
        val ellipsize = TextEllipsizer.ellipsize(DisplayUtils.dpToPx(14), if ((gift?.name?.length ?: 0) >= 5) DisplayUtils.dpToPx(58) else DisplayUtils.dpToPx(70), formatterNick, "...")
        if (formatterNick.length > ellipsize) {
            formatterNick = formatterNick.substring(0, ellipsize) + "..."
        }
        // When the gift is missing, the icon is not loaded and the view is left unchanged.
        if (gift != null) {
            ImageLoader.load(giftIconView, gift.image)
        }
        // As in GiftMessageHolder, gift.name belongs only to the else branch, so it is read only
        // when the gift exists.
        nicknameView?.text = formatterNick + " " + if (gift == null) ResourceUtils.getAppString(R.string.live_send_unknown_gift) else ResourceUtils.getAppString(R.string.live_send_gift) + gift.name

        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
