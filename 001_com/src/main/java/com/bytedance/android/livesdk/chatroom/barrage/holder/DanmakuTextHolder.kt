/*
 * Styles one text barrage item: it puts the message text into the view with emoji parsed, gives
 * the current user's own messages a distinct background, adds stroke, shadow and bold type, then
 * wraps the view in a ViewBarrage exposed as barrageView. All of this runs once, in the
 * constructor.
 */
package com.bytedance.android.livesdk.chatroom.barrage.holder

import android.graphics.Typeface
import android.view.View
import com.bytedance.android.livesdk.R
import android.widget.TextView

import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.emoji.api.EmojiService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.chatroom.ui.StrokeTextView
import com.bytedance.android.livesdk.message.model.BarrageMessage
import com.ss.ugc.live.barrage.item.ViewBarrage

class DanmakuTextHolder(val itemView: View, val message: BarrageMessage?) {

    private val textView: TextView
    val barrageView: ViewBarrage

    init {
        textView = itemView.findViewById(R.id.tv_danmaku_text)
        // The logged-in user's id is compared with the sender's id, and a null message or sender
        // skips the self background.
        val userId = ServiceManager.getService(UserHostService::class.java).user().id
        val user = message?.user
        if (user != null && user.id == userId) {
            //self
            textView.setBackgroundResource(R.drawable.bg_self_danmaku)
        }

        if (message != null && message.content != null) {
            val emojiService = ServiceManager.getService(EmojiService::class.java)
            // Passing the view's text size lets emoji scale with the text; a null message or null
            // content leaves the text unset.
            val text = emojiService.parseEmojiWithFontSize(ResourceUtils.getAppContext(), message.content,
                textView.textSize, false)
            textView.text = text
        }

        if (textView is StrokeTextView) {
            (textView as StrokeTextView).setStroke(3f, ResourceUtils.getAppColor(R.color.danmaku_stroke))
        }
        textView.setShadowLayer(3f, 3f, 3f, ResourceUtils.getAppColor(R.color.danmaku_shadow))
        textView.typeface = Typeface.DEFAULT_BOLD

        barrageView = ViewBarrage(itemView)
    }
}
