package com.bytedance.android.live.browser.jsbridge.prefetch

import com.bytedance.android.live.browser.jsbridge.PrefetchProcessor
import com.bytedance.android.live.browser.jsbridge.PrefetchProvider
import com.bytedance.ies.g.b.s
import java.util.Collections

/**
 * The pages' data prefetch: the channels' prefetch configurations, read at each start, and the urls
 * asked to be prefetched before their page opens, kept until a page's bridge attaches, which then holds them.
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

    /** Where the channels' prefetch configurations come from. */
    @JvmField
    var provider: PrefetchProvider = PrefetchSource()

    /** The channels' prefetch configurations read at the last prepare(). */
    val configs: MutableList<String> = Collections.synchronizedList(ArrayList())

    /** Starts anew: no url asked for, and each channel's configuration read again (off the main thread). */
    override fun prepare() {
        pending.clear()
        configs.clear()
        provider.getPrefetchData().subscribe({ configs.add(it) }, { })
    }

    override fun prefetch(url: String) {
        pending.add(url)
    }
}
