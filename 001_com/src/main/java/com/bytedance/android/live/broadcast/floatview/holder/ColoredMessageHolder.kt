/*
 * Shows a fan club message as a single line in one color: the sender's nickname, a space, then the
 * message hint. initItemView caches the text view and bind fills it. Both methods defer to
 * PatchProxy when it reports the call as supported.
 */
package com.bytedance.android.live.broadcast.floatview.holder

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.floatview.MessageData
import com.bytedance.android.live.broadcast.floatview.MessageViewHolder
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.livesdk.message.model.FanClubMessage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class ColoredMessageHolder(itemView: View) :
    MessageViewHolder<FanClubMessage, MessageData<FanClubMessage>>(itemView) {
    override val itemId: Long
        get() = 3000L
    /**
     * Assigned in initItemView; bind uses a safe call, so nothing is shown if it is still null.
     */
    private var contentView: TextView? = null

    override fun initItemView(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 2529).isSupported) {
            return
        }
        contentView = view.findViewById(R.id.nickname_tv)
    }

    override fun bind(data: MessageData<FanClubMessage>): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 2528)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A message without a sender is rejected with false, and the view keeps whatever it showed
        // before.
        val user = data.message.fromUser ?: return false
        val nickname = user.nickName
        val text = SpannableStringBuilder.valueOf(nickname + " " + data.message.hint)
        // The span covers the whole string, nickname and hint alike.
        text.setSpan(ForegroundColorSpan(ResourceUtils.getAppColor(R.color.live_message_colored_text)), 0, text.length, 33)
        contentView?.text = text
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
