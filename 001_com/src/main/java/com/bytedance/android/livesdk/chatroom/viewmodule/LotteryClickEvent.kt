package com.bytedance.android.livesdk.chatroom.viewmodule

/** Asks the room's lottery entry to act as if it were tapped (open the running lottery's page). */
open class LotteryClickEvent
