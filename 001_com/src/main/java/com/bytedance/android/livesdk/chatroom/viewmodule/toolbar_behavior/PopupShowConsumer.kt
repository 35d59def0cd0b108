/*
 * Timer consumer that shows the behavior's guide popup; the emitted tick value is ignored.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior

import io.reactivex.functions.Consumer

class PopupShowConsumer(private val behavior: ToolbarTransformWidgetBehavior) : Consumer<Long> {
    override fun accept(t: Long?) {
        behavior.showPopup()
    }
}
