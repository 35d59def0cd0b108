/*
 * Wraps an emoji message as a chat item that shows no user and builds no text, so only its colors
 * and highlight flag carry meaning. With bubble styles on, both colors come from the CHAT palette
 * for the current darkMode. Otherwise both fall back to the same default-scene chat text resource.
 */
package com.bytedance.android.livesdk.chatroom.textmessage

import android.text.Spannable
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.chatroom.style.ChatBubbleStyles
import com.bytedance.android.livesdk.chatroom.style.ChatResourceProvider
import com.bytedance.android.livesdk.message.model.EmojiMessage
import com.bytedance.android.livesdkapi.depend.live.MessageScene
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class CommonTextMessage(message: EmojiMessage) : BaseTextMessage2<EmojiMessage>(message) {
    override fun getUser(): User? {
        return this.message.user
    }

    override fun showsUser(): Boolean {
        return false
    }

    override fun buildText(): Spannable? {
        return null
    }

    override fun getPrimaryColor(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            CommonTextMessage.Companion.changeRedirect,
            false,
            20844
        )
        if (result.isSupported) {
            return result.result as Int
        }
        if (ChatBubbleStyles.isEnabled()) {
            return ChatBubbleStyles.getBubbleColors(ChatBubbleStyles.Channel.CHAT, this.darkMode).primaryColor
        }
        // This always uses MessageScene.DEFAULT, so no stored scene affects the color.
        return ChatResourceProvider.getChatTextRes(MessageScene.DEFAULT)
    }

    override fun getSecondaryColor(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            CommonTextMessage.Companion.changeRedirect,
            false,
            20843
        )
        if (result.isSupported) {
            return result.result as Int
        }
        if (ChatBubbleStyles.isEnabled()) {
            return ChatBubbleStyles.getBubbleColors(ChatBubbleStyles.Channel.CHAT, this.darkMode).secondaryColor
        }
        // This is the same resource as the primary fallback, so without bubble styles the two
        // colors are equal.
        return ChatResourceProvider.getChatTextRes(MessageScene.DEFAULT)
    }

    override fun isHighlighted(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            CommonTextMessage.Companion.changeRedirect,
            false,
            20845
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // The result is true only when bubble styles are on and dark mode is off; for example,
        // bubble styles on with darkMode true gives false.
        return ChatBubbleStyles.isEnabled() && !this.darkMode
    }

    /**
     * Every instance shares this field, and each proxy call passes it with that method's own
     * number.
     */
    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }
}
