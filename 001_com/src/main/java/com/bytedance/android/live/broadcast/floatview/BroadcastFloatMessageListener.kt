/*
 * Filters live-room messages for the broadcast floating window and forwards the ones it keeps to
 * the widget. Control, anchor-status and gift messages get type-specific checks, while other kinds
 * pass unchecked. A kept message is wrapped in MessageData and handed to addMessage, but only when
 * the widget has a message view.
 */
package com.bytedance.android.live.broadcast.floatview

import com.bytedance.android.live.broadcast.floatview.datacontext.BroadcastFloatContext
import com.bytedance.android.live.broadcast.floatview.datacontext.BroadcastFloatDataContexts
import com.bytedance.android.live.gift.IGiftService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.message.model.AnchorStatusMessage
import com.bytedance.android.livesdk.message.model.BaseMessage
import com.bytedance.android.livesdk.message.model.ControlMessage
import com.bytedance.android.livesdk.message.model.GiftMessage
import com.bytedance.android.livesdk.message.model.GiftMessage3
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener

internal class BroadcastFloatMessageListener(private val widget: BroadcastFloatWindowWidget) : OnMessageListener {

    override fun onMessage(message: IMessage) {
        if (PatchProxy.proxy(arrayOf<Any>(message), this, changeQuickRedirect, false, 2460).isSupported) {
            return
        }
        // Checked first, so nothing is inspected or queued unless the window is SHOWING.
        if (BroadcastFloatDataContexts.getFloatStatus() != BroadcastFloatContext.FloatStatus.SHOWING) {
            // 浮窗不在展示中
            return
        }

        when (message) {
            is ControlMessage -> {
                // Only actions 2, 4 and 5 continue, and every other control action is dropped.
                when (message.action) {
                    4, 2, 5 -> Unit
                    else -> return
                }
            }
            is AnchorStatusMessage -> {
                // Anchor status messages are kept only for status 3 or 4.
                if (message.status != 3 && message.status != 4) {
                    return
                }
            }
            else -> {
                // Gift messages with no display text on their base message have nothing to show,
                // so they are dropped.
                if (message is GiftMessage && message.baseMessage.displayText == null) {
                    return
                }
                if (message is GiftMessage3) {
                    // The embedded gift is used only when the setting is true (null counts as
                    // false) and the message carries one; otherwise the gift is looked up by
                    // giftId. If neither way finds a gift, the message is kept.
                    val gift = if (LiveConfigSettingKeys.GIFT_MESSAGE_NEW_STRUCT.value == true && message.gift != null) {
                        message.gift
                    } else {
                        ServiceManager.getService(IGiftService::class.java).findGiftById(message.giftId)
                    }
                    if (gift != null && gift.isHidden) {
                        return
                    }
                    if (gift != null && gift.type == 11) {
                        return
                    }
                }
            }
        }

        val messageView = widget.messageView
        // Values that are not a BaseMessage cannot be wrapped and are silently dropped.
        val baseMessage = message as? BaseMessage
        if (messageView != null && baseMessage != null) {
            widget.addMessage(MessageData(baseMessage))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
