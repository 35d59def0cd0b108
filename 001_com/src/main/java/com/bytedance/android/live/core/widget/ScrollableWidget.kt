package com.bytedance.android.live.core.widget

/**
 * A widget on one of the room's pages that scroll in and out of sight (the chat filter pages):
 * told when its page comes into view and when it leaves.
 */
interface ScrollableWidget {
    fun onShow()

    fun onHide()
}
