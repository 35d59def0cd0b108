/*
 * Wraps GiftTrayWidget.onEvent as an RxJava Consumer, so a stream of ContentVisibilityEvent values
 * can be subscribed straight to the widget.
 */
package com.bytedance.android.livesdk.gift.platform.business.tray

import com.bytedance.android.livesdk.chatroom.event.ContentVisibilityEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal class GiftTrayEventConsumer<T>(private val widget: GiftTrayWidget) : Consumer<ContentVisibilityEvent> {

    override fun accept(o: ContentVisibilityEvent) {
        // Unless PatchProxy reports the call as supported, the event goes to the widget unchanged.
        if (PatchProxy.proxy(
                arrayOf<Any>(o), this, redirect, false, 31112
            ).isSupported
        ) {
            return
        }
        this.widget.onEvent(o)
    }

    companion object {
        private var redirect: ChangeQuickRedirect? = null
    }
}
