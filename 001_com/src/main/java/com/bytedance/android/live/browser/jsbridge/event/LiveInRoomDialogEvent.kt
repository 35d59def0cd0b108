package com.bytedance.android.live.browser.jsbridge.event

/** A page asks the room to show one of its dialogs (a charge dialog...): which, from where, and why. */
class LiveInRoomDialogEvent(
    @JvmField val type: String,
    @JvmField val enterFrom: String,
    @JvmField val clickType: String,
    @JvmField val chargeReason: String
)
