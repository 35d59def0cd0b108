package com.bytedance.android.livesdk.chatroom.widget

/** What the room's data context hands out as the video view's size source; no file reads it yet. */
interface VideoViewSizeGetter
