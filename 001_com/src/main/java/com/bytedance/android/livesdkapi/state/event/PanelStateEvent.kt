package com.bytedance.android.livesdkapi.state.event

/**
 * A panel of the room shown or hidden, on the live SDK's event bus (the broadcast screen's flash
 * sale shortcut offers its guide when one shows).
 */
class PanelStateEvent(val isVisible: Boolean)
