/*
 * Shows a message's spannable on a TextView at once, then, for gift messages with a known gift,
 * loads the gift's image asynchronously and sets the same spannable again after the image is
 * applied to it.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game

import android.graphics.Bitmap
import android.text.Spannable
import android.widget.TextView
import com.bytedance.android.live.gift.IGiftService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.foundation.ToolbarEventListener
import com.bytedance.android.livesdk.chatroom.textmessage.TextMessageUtils2
import com.bytedance.android.livesdk.message.model.BaseMessage
import com.bytedance.android.livesdk.message.model.GiftMessage2
import com.bytedance.android.livesdk.message.model.GiftMessage3
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object GiftTextHelper {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun applyGiftImage(textView: TextView, spannable: Spannable, message: BaseMessage) {
        if (PatchProxy.proxy(arrayOf(textView, spannable, message), null, patchRedirect, true, 1096).isSupported) {
            return
        }
        // Stays -1 for messages of neither gift type, so the check below ends early.
        var giftId = (-1).toLong()
        // Set first so the text shows even if the image never arrives.
        textView.text = spannable
        if (message is GiftMessage3) {
            giftId = message.giftId
        } else if (message is GiftMessage2) {
            giftId = message.giftId
        }
        if (giftId <= 0) {
            return
        }
        // The !! throws if no gift service is returned; an unknown gift id just ends with text
        // only.
        val gift = ServiceManager.getService(IGiftService::class.java)!!.findGiftById(giftId)
                ?: return
        ServiceManager.getService(ToolbarEventListener::class.java).loadImage(
                gift.imageUrl, object : ToolbarEventListener.Callback {
            override fun onSuccess(bitmap: Bitmap) {
                if (PatchProxy.proxy(arrayOf<Any>(bitmap), this, patchRedirect, false, 1095).isSupported) {
                    return
                }
                // A mutable ARGB_8888 copy goes into the span, leaving the loaded bitmap
                // untouched.
                val copy = bitmap.copy(Bitmap.Config.ARGB_8888, true)
                TextMessageUtils2.applyGiftImage(spannable, copy)
                textView.text = spannable
            }

            override fun onError(error: ToolbarEventListener.Error?) {}
        })
    }
}
