/*
 * Shows a gift compose message as one line: the sender's nickname, shortened to fit, followed by a
 * fixed combo-gift string. initItemView caches the text view and bind writes to it. Both methods
 * check PatchProxy first.
 */
package com.bytedance.android.live.broadcast.floatview.holder

import android.view.View
import android.widget.TextView
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.floatview.MessageData
import com.bytedance.android.live.broadcast.floatview.MessageViewHolder
import com.bytedance.android.live.broadcast.floatview.TextEllipsizer
import com.bytedance.android.live.core.utils.DisplayUtils
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.livesdk.message.model.GiftComposeMessage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class UserTextHolder(itemView: View) :
    MessageViewHolder<GiftComposeMessage, MessageData<GiftComposeMessage>>(itemView) {
    override val itemId: Long
        get() = 5000L
    /**
     * Null until initItemView runs; the safe call in bind then skips the update.
     */
    private var textView: TextView? = null

    override fun initItemView(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 2521).isSupported) {
            return
        }
        textView = view.findViewById(R.id.nickname_tv)
    }

    override fun bind(data: MessageData<GiftComposeMessage>): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 2520)
        if (result.isSupported) {
            return result.result as Boolean
        }
        var formatterNick = data.message.fromUser.nickName
        val nickNameLength = formatterNick.length
        // The 14 dp and 70 dp values match the other holders, so nicknames are cut the same way
        // across message types.
        val ellipsize = TextEllipsizer.ellipsize(DisplayUtils.dpToPx(14), DisplayUtils.dpToPx(70), formatterNick, "...")
        formatterNick = if (nickNameLength > ellipsize) {
            data.message.fromUser.nickName.substring(0, ellipsize) + "..."
        } else {
            data.message.fromUser.nickName
        }
        textView?.text =  formatterNick + " " + ResourceUtils.getAppString(R.string.live_send_combo_gift)
        // No branch returns false, so any message that reaches the body is reported as bound.
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
