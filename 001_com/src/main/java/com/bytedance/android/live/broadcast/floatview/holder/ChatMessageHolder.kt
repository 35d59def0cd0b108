/*
 * Builds a two-color "nickname: content" line for a chat text message and shows it in the
 * nickname_tv view. initItemView caches the view, and bind shortens both parts, colors them
 * separately and runs emoji parsing on the result. Both methods first ask PatchProxy; when it
 * reports isSupported, its result replaces the local body.
 */
package com.bytedance.android.live.broadcast.floatview.holder

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.floatview.MessageData
import com.bytedance.android.live.broadcast.floatview.MessageViewHolder
import com.bytedance.android.live.broadcast.floatview.TextEllipsizer
import com.bytedance.android.live.core.utils.DisplayUtils
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.message.model.ChatTextMessage
import com.bytedance.android.live.emoji.api.EmojiService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class ChatMessageHolder(itemView: View) :
    MessageViewHolder<ChatTextMessage, MessageData<ChatTextMessage>>(itemView) {
    /**
     * ColoredMessageHolder reports the same 3000, while the gift and combo holders report 5000.
     */
    override val itemId: Long
        get() = 3000L
    /**
     * Null until initItemView runs; bind writes to it through a safe call, so binding earlier
     * builds the text but shows nothing.
     */
    private var contentView: TextView? = null

    override fun initItemView(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 2531).isSupported) {
            return
        }
        contentView = view.findViewById(R.id.nickname_tv)
    }

    override fun bind(data: MessageData<ChatTextMessage>): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 2530)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val text = SpannableStringBuilder()
        val nicknameLength = data.message.user.nickName.length
        val contentLength = data.message.content.length
        val ellipsize = TextEllipsizer.ellipsize(DisplayUtils.dpToPx(14), DisplayUtils.dpToPx(70),
                data.message.user.nickName, "...")
        // The ellipsis is appended only when the count returned by ellipsize is smaller than the
        // full nickname length.
        val nickname = if (nicknameLength > ellipsize) {
            data.message.user.nickName.substring(0, ellipsize) + "..."
        } else {
            data.message.user.nickName
        }
        val content: String
        // Content over 19 characters is cut by EmojiService with a limit of 14, and "..." is
        // added; content of 19 characters or fewer is kept whole.
        if (contentLength > 19) {
            content =  ServiceManager.getService(EmojiService::class.java).getStringForMaxLength(data.message.content, 14) + "..."
        } else {
            content = data.message.content
        }
        val nickLength = nickname.length
        val contenLength = content.length
        text.append(nickname).append(": ").append(content)
        text.setSpan(ForegroundColorSpan(ResourceUtils.getAppColor(R.color.live_message_user_nickname)), 0, nickLength, 33)
        // The content span starts two characters after the nickname so the ": " separator stays
        // uncolored; for "Ann" and "hi", nickname is 0..3, separator 3..5, content 5..7.
        text.setSpan(ForegroundColorSpan(ResourceUtils.getAppColor(R.color.live_message_chat_text)), nickLength + 2, nickLength + 2 + contenLength, 33)
        // Parsing runs on the whole builder after both spans are set, at a 14 dp size.
        ServiceManager.getService(EmojiService::class.java).parseEmoji(text, DisplayUtils.dpToPxInt(14))
        contentView?.text = text
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
