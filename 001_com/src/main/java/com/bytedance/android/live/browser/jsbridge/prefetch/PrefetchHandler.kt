package com.bytedance.android.live.browser.jsbridge.prefetch

import com.bytedance.android.live.browser.jsbridge.PrefetchProcessor
import com.bytedance.ies.g.b.s
import java.util.Collections

/**
 * The pages' data prefetch: the urls asked to be prefetched before their page opens, kept until a
 * page's bridge attaches, which then holds them.
 */
class PrefetchHandler : PrefetchProcessor {

    /** The method providers of the pages whose data may be prefetched (the browser component sets them). */
    @JvmField
    var mMethods: Set<com.bytedance.android.live.browser.jsbridge.NewMethodProvider> = emptySet()

    private val pending: MutableList<String> = Collections.synchronizedList(ArrayList())

    @Volatile
    var bridge: s? = null
        private set

    override fun attach(bridge: s) {
        this.bridge = bridge
    }

    override fun prepare() {
        pending.clear()
    }

    override fun prefetch(url: String) {
        pending.add(url)
    }

    /** The urls asked for since the last prepare(). */
    fun pendingUrls(): List<String> = synchronized(pending) { ArrayList(pending) }
}
