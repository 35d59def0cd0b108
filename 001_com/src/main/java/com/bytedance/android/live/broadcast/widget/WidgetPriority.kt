/*
 * Orders widgets by their tool-area config priority, ascending, so sorting puts lower priorities
 * first.
 */
package com.bytedance.android.live.broadcast.widget

import com.bytedance.android.livesdk.config.LiveStartToolAreaConfig
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class WidgetPriority(val widget: Widget, val config: LiveStartToolAreaConfig?): Comparable<WidgetPriority>{
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun compareTo(other: WidgetPriority): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 5352)
        if (result.isSupported) {
            return result.result as Int
        }
        // A null config or priority counts as 0. Example: priorities 3 and 7 give -4, putting the
        // first ahead.
        return (this.config?.priority?:0) - (other.config?.priority?:0)
    }
}
