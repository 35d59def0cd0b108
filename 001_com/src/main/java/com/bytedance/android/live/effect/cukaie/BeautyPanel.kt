/*
 * Contract for a beauty panel bound to a FragmentActivity. It is given a FilterManager, reports
 * show and dismiss through PanelListener, and is refreshed, enabled or released by its owner.
 */
package com.bytedance.android.live.effect.cukaie

import androidx.fragment.app.FragmentActivity
import com.bytedance.android.live.effect.api.FilterManager

interface BeautyPanel {
    fun refresh()
    fun release()
    fun attachToActivity(activity: FragmentActivity)
    fun detachFromActivity(activity: FragmentActivity)
    fun setFilterManager(filterManager: FilterManager)
    fun setListener(listener: PanelListener)
    fun setEnabled(enabled: Boolean)
    interface PanelListener {
        fun onShow()
        fun onDismiss()
    }
}
