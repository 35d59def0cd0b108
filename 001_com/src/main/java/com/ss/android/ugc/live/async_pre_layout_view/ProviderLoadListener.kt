/*
 * Connects a LayoutItem's layout-done callback to drawing the item and notifying listeners on the
 * main thread.
 */
package com.ss.android.ugc.live.async_pre_layout_view

import com.ss.android.ugc.live.async_pre_layout_view.model.LayoutItem

/**
 * Provider预加载结束callback
 * 功能:
 * 1. 针对某个Provider View后台加载完毕后通知该item,开启Canvas后台绘制
 * 2. 绘制完毕后立刻回调所有监听该type的listener
 */
class ProviderLoadListener(private val layoutItem: LayoutItem<*>) : LayoutItem.LayoutDoneCallback {

    override fun onDone() {
        // Drawing runs on the thread that calls onDone, before the post, so listeners get an item
        // that has already been drawn.
        layoutItem.draw(AsyncPreLayoutCache.measureCanvas)
        // move listener to UI thread
        AsyncPreLayoutCache.mainHandler.post(NotifyListenersTask(layoutItem))
    }
}
