/*
 * Fills a gift row from a NormalGiftMessage wrapper: a shortened sender nickname with the gift
 * name, the gift icon, and a count. Gift details come from IGiftService by id, and the count comes
 * from the wrapper's giftEndEvent rather than from the gift message. initItemView must run first
 * to cache the three views. Each method checks PatchProxy first.
 */
package com.bytedance.android.live.broadcast.floatview.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.floatview.MessageData
import com.bytedance.android.live.broadcast.floatview.MessageViewHolder
import com.bytedance.android.live.broadcast.floatview.NormalGiftMessage
import com.bytedance.android.live.broadcast.floatview.TextEllipsizer
import com.bytedance.android.live.core.utils.DisplayUtils
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.gift.IGiftService
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.message.model.GiftMessage as GiftCountMessage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * Declared over Any and a star-projected MessageData, so the concrete types are enforced only by
 * the casts in bind.
 */
class GiftCountHolder(itemView: View) :
    MessageViewHolder<Any, MessageData<*>>(itemView) {
    override val itemId: Long
        get() = 5000L
    private var nicknameView: TextView? = null
    private var countView: TextView? = null
    private var giftIconView: ImageView? = null

    override fun initItemView(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 2527).isSupported) {
            return
        }
        nicknameView = view.findViewById(R.id.nickname_tv)
        giftIconView = view.findViewById(R.id.gift_icon)
        countView = view.findViewById(R.id.gift_count_tv)
    }

    override fun bind(data: MessageData<*>): Boolean {
        // The parameter must be a NormalGiftMessage, and its message a GiftMessage (imported here
        // as GiftCountMessage); otherwise these casts throw. The proxy call receives the cast
        // wrapper.
        val msg = data as NormalGiftMessage
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 2526)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // This local shadows the bind parameter, so from here on data is the gift message itself.
        val data = msg.message as GiftCountMessage
        var formatterNick = data.fromUser.nickName
        val length = formatterNick.length
        val ellipsize = TextEllipsizer.ellipsize(DisplayUtils.dpToPx(14), DisplayUtils.dpToPx(70), formatterNick, "...")
        // A nickname that already fits is kept without a suffix.
        if (ellipsize < length) {
            formatterNick = formatterNick.substring(0, ellipsize) + "..."
        }
        val gift = ServiceManager.getService(IGiftService::class.java).findGiftById(data.giftId)
        // For a gift that cannot be found, the icon is hidden and a generic unknown-gift text is
        // shown.
        if (gift == null) {
            giftIconView?.visibility = View.GONE
            nicknameView?.text = ( formatterNick + " " + ResourceUtils.getAppString(R.string.live_send_unknown_gift)
            )
        } else {
            ImageLoader.load(giftIconView, gift.image)
            nicknameView?.text = ( formatterNick + " " + ResourceUtils.getAppString(R.string.live_send_gift) + gift.name
            )
        }
        // With a positive combo count the total is groupCount times comboCount; for example, group
        // 10 and combo 3 show "x30", while combo 0 shows "x10".
        if (msg.giftEndEvent.comboCount > 0) {
            countView?.text =  "x" + msg.giftEndEvent.groupCount * msg.giftEndEvent.comboCount
        } else {
            countView?.text =  "x" + msg.giftEndEvent.groupCount
        }
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
