package com.bytedance.android.live.media.impl.widget.count

import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget

/** The media room's viewer count as its presenter drives it: each new total the room's messages tell. */
interface IMediaCountView : IWidget {
    fun updateTotalUser(count: Long)
}
