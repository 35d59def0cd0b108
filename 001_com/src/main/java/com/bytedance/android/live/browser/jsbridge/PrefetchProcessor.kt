/*
 * Declares three hooks with no default bodies: attach to a bridge, prepare, and prefetch a URL.
 */
package com.bytedance.android.live.browser.jsbridge

import com.bytedance.ies.g.b.s

interface PrefetchProcessor {

    fun attach(bridge: s)

    fun prepare()

    fun prefetch(url: String)

}
