package com.bytedance.android.livesdk.chatroom.messagefilter.widget

/** Which way the viewer last moved a message list: not at all yet, up (back to older), or down. */
enum class ScrollDirection {
    NO_SCROLL,
    UP,
    DOWN
}
