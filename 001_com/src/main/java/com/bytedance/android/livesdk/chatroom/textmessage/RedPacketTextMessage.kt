/*
 * Renders a follow message as a red-box chat line: a translated or default pattern that is built
 * together with the message's text. The text comes from the message's TextWrapper when it has one,
 * and from the base message's display text otherwise. With bubble styles on, the rendered pieces,
 * getPrimaryColor and getSecondaryColor all use the RED_BOX palette, so the text and line colors
 * agree. With bubble styles off, colors come from resources for sourceSection.
 */
package com.bytedance.android.livesdk.chatroom.textmessage

import android.text.Spannable
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.i18n.I18nManager
import com.bytedance.android.livesdk.chatroom.model.TextWrapper
import com.bytedance.android.livesdk.chatroom.style.ChatBubbleStyles
import com.bytedance.android.livesdk.chatroom.style.ChatResourceProvider
import com.bytedance.android.livesdk.message.model.FollowMessage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class RedPacketTextMessage(msg: FollowMessage) : BaseTextMessage2<FollowMessage>(msg) {
    /**
     * This is read once at construction, and buildText checks its text on every call.
     */
    private val redPacketInfo: TextWrapper? = msg.textWrapper
    override fun getUser(): User? {
        return this.message.user
    }

    override fun showsUser(): Boolean {
        return true
    }

    override fun buildText(): Spannable {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            RedPacketTextMessage.Companion.changeRedirect,
            false,
            20852
        )
        if (result.isSupported) {
            return result.result as Spannable
        } else {
            // A wrapper whose text is null falls back to the display text, just as when there is
            // no wrapper.
            val textMessage = if (redPacketInfo?.text != null) redPacketInfo!!.text else message.baseMessage.displayText
            val i18nText: String? =
                I18nManager.getInstance().translate(textMessage.key)
            // A null translation for the key falls back to the text's defaultPattern; a non-null
            // translation is used as it is.
            val format = if (i18nText != null) i18nText else textMessage.defaultPattern
            // This starts from the base render parameters, and the block below overrides only
            // their colors.
            val pieceConfig = buildRenderParams()
            // Bubble styles replace the piece colors with the red box palette. The pattern's words
            // take the primary color, and gift, pattern, user and system pieces the secondary one.
            if (ChatBubbleStyles.isEnabled()) {
                val palette =
                    ChatBubbleStyles.getBubbleColors(ChatBubbleStyles.Channel.RED_BOX, darkMode)
                pieceConfig.primaryColor = palette.primaryColor
                pieceConfig.giftColor = palette.secondaryColor
                pieceConfig.patternColor = palette.secondaryColor
                pieceConfig.userColor = palette.secondaryColor
                pieceConfig.systemColor = palette.secondaryColor
            }
            // Only the text of the built holder is returned.
            val paserResult = TextMessageUtils2.buildHolder(format, textMessage, pieceConfig)
            return paserResult.text
        }
    }

    override fun getPrimaryColor(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            RedPacketTextMessage.Companion.changeRedirect,
            false,
            20851
        )
        if (result.isSupported) {
            return result.result as Int
        }
        // Second patch point for the color lookup by display mode
        val displayMode = DisplayMode.DISPLAY_TEXT
        // This is reached only when the first redirect is not supported, and the mode-based
        // redirect is tried before bubble styles or resources.
        val modeResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(displayMode),
            this,
            RedPacketTextMessage.Companion.changeRedirect,
            false,
            20849
        )
        return if (modeResult.isSupported) {
            modeResult.result as Int
        } else if (ChatBubbleStyles.isEnabled()) {
            ChatBubbleStyles.getBubbleColors(ChatBubbleStyles.Channel.RED_BOX, darkMode).primaryColor
        } else {
            // Without bubble styles, the primary color is the chat text resource and the secondary
            // color is the gift text resource, both for sourceSection.
            ChatResourceProvider.getChatTextRes(sourceSection)
        }
    }

    override fun getSecondaryColor(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            RedPacketTextMessage.Companion.changeRedirect,
            false,
            20850
        )
        if (result.isSupported) {
            return result.result as Int
        }
        // Second patch point for the color lookup by display mode
        val displayMode = DisplayMode.DISPLAY_TEXT
        val modeResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(displayMode),
            this,
            RedPacketTextMessage.Companion.changeRedirect,
            false,
            20853
        )
        return if (modeResult.isSupported) {
            modeResult.result as Int
        } else if (ChatBubbleStyles.isEnabled()) {
            ChatBubbleStyles.getBubbleColors(ChatBubbleStyles.Channel.RED_BOX, darkMode).secondaryColor
        } else {
            ChatResourceProvider.getGiftTextRes(sourceSection)
        }
    }

    /**
     * Every instance shares this field, and both redirect points of each method pass it with their
     * own numbers.
     */
    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }
}
