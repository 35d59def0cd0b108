package com.bytedance.android.live.broadcast

import com.bytedance.android.livesdkapi.depend.model.live.LiveMode

/**
 * The ways to go live that the start-live page offers as buttons; each button switches the page's
 * room type to its [liveMode].
 */
enum class BroadcastType(val liveMode: LiveMode) {
    VIDEO(LiveMode.VIDEO),
    AUDIO(LiveMode.AUDIO),
    SCREEN_SHOT(LiveMode.SCREEN_RECORD),
    THIRD_PARTY(LiveMode.THIRD_PARTY)
}
