package com.bytedance.android.livesdk.chatroom.viewmodule

/**
 * Posted when the anchor's lottery button is tapped while a lottery waits for its draw: the room's
 * lottery entry opens the running lottery's page, as on its own tap.
 */
class LotteryWaitingEvent : LotteryClickEvent()
