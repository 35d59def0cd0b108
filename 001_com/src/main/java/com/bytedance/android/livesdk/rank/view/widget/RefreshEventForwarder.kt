/*
 * Forwards each RefreshEvent it receives to the widget's onEvent; values of other types, or a null
 * widget, are ignored.
 */
package com.bytedance.android.livesdk.rank.view.widget

import com.bytedance.android.livesdk.chatroom.event.RefreshEvent
import io.reactivex.functions.Consumer

class RefreshEventForwarder<T>(private val widget: LiveVipSeatWidget?) : Consumer<T> {
    override fun accept(t: T) {
        if (t is RefreshEvent)
        {
            widget?.onEvent(t)
        }
    }
}
