/*
 * Fills a gift row straight from a GiftMessage: a shortened sender nickname, the gift name looked
 * up through IGiftService, the gift icon and a count. initItemView caches the three views, and
 * bind writes to them through safe calls. PatchProxy is consulted before either body runs.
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
import com.bytedance.android.livesdk.message.model.GiftMessage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class GiftMessageHolder(itemView: View) :
    MessageViewHolder<GiftMessage, MessageData<GiftMessage>>(itemView) {
    override val itemId: Long
        get() = 5000L
    private var nicknameView: TextView? = null
    private var countView: TextView? = null
    private var giftIconView: ImageView? = null

    override fun initItemView(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 2523).isSupported) {
            return
        }
        nicknameView = view.findViewById(R.id.nickname_tv)
        giftIconView = view.findViewById(R.id.gift_icon)
        countView = view.findViewById(R.id.gift_count_tv)
    }

    override fun bind(data: MessageData<GiftMessage>): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 2522)
        if (result.isSupported) {
            return result.result as Boolean
        }
        var formatterNick = data.message.fromUser.nickName
        val nickNameLength = formatterNick.length
        val ellipsize = TextEllipsizer.ellipsize(DisplayUtils.dpToPx(14), DisplayUtils.dpToPx(70), formatterNick, "...")
        // The nickname is cut to the count returned by ellipsize, with "..." added, only when it
        // is longer than that count.
        formatterNick = if (nickNameLength > ellipsize) {
            data.message.fromUser.nickName.substring(0, ellipsize) + "..."
        } else {
            data.message.fromUser.nickName
        }
        val gift = ServiceManager.getService(IGiftService::class.java).findGiftById(data.message.giftId)
        // The if-else binds tighter than it looks: the else branch is the send-gift string plus
        // gift.name, so the name is appended only for a known gift.
        nicknameView?.text = ( formatterNick + " " + if (gift == null) ResourceUtils.getAppString(R.string.live_send_unknown_gift) else ResourceUtils.getAppString(R.string.live_send_gift) + gift.name
        )
        // The icon is loaded only for a known gift; for an unknown gift this method does not touch
        // the icon view.
        if (gift != null) {
            ImageLoader.load(giftIconView, gift.image)
        }
        // The count uses the message's own fields; for example, groupCount 5 and comboCount 2 show
        // "x10", and comboCount 0 shows just "x5".
        if (data.message.comboCount > 0) {
            countView?.text =  "x" + data.message.groupCount * data.message.comboCount
        } else {
            countView?.text =  "x" + data.message.groupCount
        }
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
