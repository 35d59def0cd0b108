/*
 * Calls onBind on every listener that is registered in AsyncPreLayoutCache.listenerMap under the
 * item's height, and does nothing if none are registered.
 */
package com.ss.android.ugc.live.async_pre_layout_view

import com.ss.android.ugc.live.async_pre_layout_view.model.LayoutItem

internal class NotifyListenersTask(private val layoutItem: LayoutItem<*>) : Runnable {
    override fun run() {
        AsyncPreLayoutCache.listenerMap.get(layoutItem.height)?.let { listeners -> listeners.forEach { it.onBind(layoutItem) } }
    }
}
