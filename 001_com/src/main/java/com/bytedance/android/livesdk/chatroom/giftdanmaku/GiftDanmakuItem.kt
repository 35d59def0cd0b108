package com.bytedance.android.livesdk.chatroom.giftdanmaku

import android.view.View
import com.bytedance.android.livesdk.chatroom.event.GiftInfoEvent
import com.bytedance.android.livesdk.chatroom.barrage.holder.GiftDanmakuHolder
import com.ss.ugc.live.barrage.model.ViewBarrage

/**
 * A view barrage that also carries the gift event and holder it was created with.
 */
class GiftDanmakuItem(
        itemView: View,
        @JvmField val giftDanmakuEvent: GiftInfoEvent,
        @JvmField val viewHolder: GiftDanmakuHolder
) : ViewBarrage(itemView) {
    /** The row's gift icon has come: the barrage takes the row's new size. */
    fun show(view: View) {
        measure()
    }
}
