/*
 * Base for priority-ranked handlers of T: ordering is ascending by priority, and each subclass
 * decides through accepts whether it handles a given value.
 */
package com.bytedance.android.live.broadcast.widget

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class Prioritized<T>(@JvmField val priority: Int) : Comparable<Prioritized<T>> {
    override fun compareTo(other: Prioritized<T>): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 4323)
        // Example: priority 3 against 5 gives -2, so the first sorts ahead unless the patch hook
        // supplies its own result.
        return (if (proxy.isSupported) proxy.result as Int else priority - other.priority).toInt()
    }

    abstract fun accepts(t: T?): Boolean

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
