/*
 * Runnable that holds one search request. When run, it calls fragment.search with the keyword and
 * force flag captured at construction, so a search can be queued now and executed later.
 */
package com.bytedance.android.live.search.impl.search

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DelayedSearchTask(private val fragment: LiveSearchContainerFragment, private val keyword: String, private val force: Boolean) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 14761).isSupported) {
            return
        }
        fragment.search(keyword, force)
    }


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
