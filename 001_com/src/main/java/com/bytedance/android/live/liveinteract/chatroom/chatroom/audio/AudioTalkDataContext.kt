/*
 * Holds the audio talk service as a constant member of a data context.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.audio

import com.bytedance.live.datacontext.DataContext
import com.bytedance.live.datacontext.constant

class AudioTalkDataContext : DataContext() {

    val service by constant<AudioTalkService> {
        onMember { }
    }
}
