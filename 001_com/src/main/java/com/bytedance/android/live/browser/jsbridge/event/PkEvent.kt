package com.bytedance.android.live.browser.jsbridge.event

/**
 * A page dispatched a "pk" event (EventDispatchMethod): posted on the bus for the room to open its
 * PK entry.
 */
class PkEvent
