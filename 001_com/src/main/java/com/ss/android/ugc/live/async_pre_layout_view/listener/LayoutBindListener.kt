/*
 * Declares the callback that is handed the LayoutItem that has been bound.
 */
package com.ss.android.ugc.live.async_pre_layout_view.listener

import com.ss.android.ugc.live.async_pre_layout_view.model.LayoutItem

interface LayoutBindListener {
    /**
     * @param item 对应的[LayoutItem]
     */
    fun onBind(item: LayoutItem<*>)
}
