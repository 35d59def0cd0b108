/*
 * Turns a voice comment into a chat line that shows only the sender's name followed by a
 * full-width colon. The name is colored by the chat bubble palette when bubble styles are on, and
 * otherwise by resources looked up for the scene given at construction. buildText, buildGameText
 * and getPrimaryColor each pass their own display mode to resolveColor. Tapping the line posts a
 * profile event that carries a comment report built from the message. Each redirectable method
 * first offers the call to PatchProxy with the shared changeRedirect and returns that result when
 * it is supported.
 */
package com.bytedance.android.livesdk.chatroom.textmessage

import android.text.Spannable
import android.text.TextUtils
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.bus.MessageBus
import com.bytedance.android.livesdk.chatroom.event.CommentReportModel
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdk.chatroom.style.ChatBubbleStyles
import com.bytedance.android.livesdk.chatroom.style.ChatResourceProvider
import com.bytedance.android.livesdk.message.model.AudioChatMessage
import com.bytedance.android.livesdk.services.AppDependenciesImpl
import com.bytedance.android.livesdk.utils.ScaledBitmapCache
import com.bytedance.android.livesdkapi.depend.live.MessageScene
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * Renders a voice comment's user name as a chat line (the voice follows it). The scene passed in
 * becomes sourceSection, which the color lookups below read.
 */
class AudioChatTextMessage(message: AudioChatMessage, sceneType: MessageScene) : BaseTextMessage2<AudioChatMessage>(message, 6) {

    /**
     * This must happen before any color is read, because the resource lookups in resolveColor
     * depend on sourceSection.
     */
    init {
        sourceSection = sceneType
    }

    /**
     * Bubble styles take priority over the mode: when they are on, every mode yields the CHAT
     * primary color for the current darkMode. Otherwise NORMAL and GAME take the name color for
     * the scene, and any other mode, such as DISPLAY_TEXT from getPrimaryColor, takes the chat
     * text color.
     */
    private fun resolveColor(displayMode: DisplayMode): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(displayMode), this, changeRedirect, false, 20768)
        if (result.isSupported) {
            return result.result as Int
        }
        if (ChatBubbleStyles.isEnabled()) {
            return ChatBubbleStyles.getBubbleColors(ChatBubbleStyles.Channel.CHAT, darkMode).primaryColor
        }
        return when (displayMode) {
            DisplayMode.NORMAL, DisplayMode.GAME -> {
                TextMessageUtils.resolveColor(AppDependenciesImpl.getInstance().commonService.getNameColorRes(sourceSection))
            }
            else -> ChatResourceProvider.getChatTextRes(sourceSection)
        }
    }

    fun initBadgeType(): Long {
        return message.duration
    }

    fun resolveBackgroundColor(): String? {
        return message.content
    }

    override fun getUser(): User? {
        return message.user
    }

    override fun showsUser(): Boolean {
        return true
    }

    /**
     * The list holds at most one entry. It is empty when the user or its userAttr is null, or when
     * hasBadge is not true.
     */
    override fun getUserTags(): List<Int> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeRedirect, false, 20772)
        if (result.isSupported) {
            return result.result as List<Int>
        }
        val tags = ArrayList<Int>()
        if (message.user?.userAttr?.hasBadge == true) tags.add(ScaledBitmapCache.loadingImageRes)
        return tags
    }

    override fun buildText(): Spannable {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeRedirect, false, 20774)
        if (result.isSupported) {
            return result.result as Spannable
        }
        val c: Int = resolveColor(DisplayMode.NORMAL)
        return TextMessageUtils.buildUserName(message.user, "：", c, false, null)
    }

    /**
     * This differs from buildText only in the GAME mode, so with bubble styles on both return a
     * name in the same color.
     */
    override fun buildGameText(): Spannable? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeRedirect, false, 20770)
        if (result.isSupported) {
            return result.result as Spannable?
        }
        val c: Int = resolveColor(DisplayMode.GAME)
        return TextMessageUtils.buildUserName(message.user, "：", c, false, null)
    }

    override fun openUserProfile() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeRedirect, false, 20773).isSupported) {
            return
        }
        // With no user, the tap does nothing and no event is posted.
        val user = user ?: return
        val event = UserProfileEvent(user)
        event.mSource = "personal_profile"
        event.mReportTypeForLog = "data_card_audience"
        if (message != null) {
            // The report identifies the user by secUid when it is non-empty and falls back to
            // userId otherwise.
            if (TextUtils.isEmpty(user.secUid)) {
                event.mCommentReportModel = CommentReportModel(userId, message.content, message.messageId, 1)
            } else {
                event.mCommentReportModel = CommentReportModel(user.secUid, message.content, message.messageId, 1)
            }
        }
        MessageBus.getDefault().post(event)
    }

    override fun getPrimaryColor(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeRedirect, false, 20771)
        return if (result.isSupported) {
            result.result as Int
        } else resolveColor(DisplayMode.DISPLAY_TEXT)
    }

    /**
     * Every instance shares this field, and each proxy call passes it with its own method number.
     */
    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }
}
