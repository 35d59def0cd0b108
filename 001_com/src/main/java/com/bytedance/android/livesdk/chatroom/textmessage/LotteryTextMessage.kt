package com.bytedance.android.livesdk.chatroom.textmessage

import android.text.Spannable
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.message.model.LotteryEventMessage
import com.bytedance.android.livesdkapi.message.TextPieceType
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * Lottery event message that shows no user and builds no text. It only exposes the user found in
 * its pieces.
 */
class LotteryTextMessage(message: LotteryEventMessage) : BaseTextMessage2<LotteryEventMessage>(
    message
) {
    override fun getUser(): User? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            LotteryTextMessage.Companion.changeRedirect,
            false,
            20846
        )
        if (result.isSupported) {
            return result.result as User?
        } else {
            // The user comes from the first user piece of the message text
            return this.message?.baseMessage?.displayText?.pieces?.firstOrNull {
                // Both checks must hold, so a USER piece without a userValue is skipped and the
                // search moves on. The result is null when any link in the chain is null or no
                // piece matches.
                it.type == TextPieceType.USER.pieceType && it.userValue != null
            }?.userValue?.user
        }
    }

    override fun showsUser(): Boolean {
        return false
    }

    override fun buildText(): Spannable? {
        return null
    }

    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }
}
